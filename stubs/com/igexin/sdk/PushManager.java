/*
 * Stand-in for Getui's PushManager (com.igexin.sdk, not served here). The push service is not rebuilt:
 * nothing connects, so no client id is ever assigned and no message reaches the registered service.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
    }

    /** The service that would receive the client id, messages and notification clicks. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
    }

    public void stopService(Context context) {
    }

    /** The client id the push service assigned: none here. */
    public String getClientid(Context context) {
        return null;
    }
}
