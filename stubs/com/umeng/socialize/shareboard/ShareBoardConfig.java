/*
 * Stand-in for Umeng share's ShareBoardConfig (com.umeng.socialize.shareboard, not served here): the
 * share board's title and cancel text (its look is the stand-in's own).
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;

    private String titleText = "选择要分享到的平台";
    private String cancelButtonText = "取消分享";

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }
}
