/*
 * Implements each UMShareListener callback with an empty body, so a subclass overrides only the
 * share events it reacts to.
 */
package com.dralano.ketang.util;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * UMShareListener whose callbacks do nothing; override the ones needed.
 */
public class SimpleShareListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
