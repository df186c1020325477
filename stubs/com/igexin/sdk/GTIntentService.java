/*
 * Stand-in for Getui's GTIntentService (com.igexin.sdk, not served here): the base of the app's push
 * receiver service. The stand-in push service delivers nothing, so its callback is never called.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    /** A pass-through message; its payload is the app's own data. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
