/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize, not served here). The share service is
 * not rebuilt: the share board is a plain list of the platforms, and a share to any platform fails as
 * the real one does when the platform's app is absent: the listener gets onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The platforms the share board offers. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    /** Shares the media to the platform set: it fails, no platform app being reachable. */
    public void share() {
        if (callback != null && platform != null) {
            callback.onError(platform, new Throwable("没有安装应用"));
        }
    }

    /** Shows the share board; the platform picked gets the share. */
    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle(config.getTitleText())
                .setItems(names, (dialog, which) -> setPlatform(displayList[which]).share())
                .setNegativeButton(config.getCancelButtonText(), null)
                .show();
    }
}
