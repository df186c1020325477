/*
 * Stand-in for TelegramGallery's Gallery (com.tangxiaolv.telegramgallery, not served here): keeps the
 * application context for the picker.
 */
package com.tangxiaolv.telegramgallery;

import android.app.Application;
import android.content.Context;

public class Gallery {

    private static volatile Context applicationContext;

    public static void init(Application application) {
        applicationContext = application.getApplicationContext();
    }

    public static Context getContext() {
        return applicationContext;
    }
}
