/*
 * Holds the title, description, logo link and target link for a course share card. It is a plain
 * mutable holder with no checks, so any field may be null until it is set.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 课程分享信息实体类
 */

public class ShareInfoBean implements Serializable {

    private static final long serialVersionUID = -1983485260627266800L;
    private String shareDescript;
    private String shareLogoUrl;
    private String shareTitle;
    private String shareUrl;

    public String getShareDescript() {
        return shareDescript;
    }

    public String getShareLogoUrl() {
        return shareLogoUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareDescript(String shareDescript) {
        this.shareDescript = shareDescript;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
