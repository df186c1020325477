/*
 * Stand-in for LitePal's LitePalApplication (org.litepal, not served by the registry here):
 * an Application that keeps itself as the process-wide context for DataSupport and its callers.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
