/*
 * Application class that stores itself as a static instance and tracks activities through
 * lifecycle callbacks. Activities that are created but not yet destroyed are kept in creation
 * order, which the find, finish, top and previous queries read. A count of started activities sets
 * the foreground flag and posts RecordEvent(1) or RecordEvent(2) on the default EventBus when the
 * app crosses into or out of the foreground. MultiDex is installed in attachBaseContext. onCreate
 * then registers the callbacks, installs the crash handler, calls UmengHelper.preInitUmeng and
 * adds the logger adapter.
 */
package com.dralano.ketang;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.dralano.ketang.bean.event.RecordEvent;
import com.dralano.ketang.util.CrashHandler;
import com.dralano.ketang.util.UmengHelper;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

/**
 * 应用程序
 */
public class ElsApplication extends LitePalApplication {

    /**
     * Set only in onCreate, and only if still null, so it is null before onCreate and keeps the
     * first instance.
     */
    private static ElsApplication instance;

    public static ElsApplication getInstance() {
        return instance;
    }
    /**
     * Activity栈
     */
    private LinkedList<Activity> activityStack = new LinkedList<>();

    /**
     * 是否在前台
     */
    private boolean foreground;

    /**
     * Pretty format settings: no thread info, tag "Dralano", three method lines from offset 0.
     */
    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .tag("Dralano")
                .methodCount(3)
                .methodOffset(0)
                .build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag means this adapter prints nothing.
                return false;
            }
        });
    }

    /**
     * 注册Activity生命周期回调
     */
    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts activities that are started but not yet stopped. Example: A starts (0→1,
            // foreground, event 1), B starts (1→2, nothing), A stops (2→1), B stops (1→0,
            // background, event 2).
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appending keeps creation order, so the last element is the most recently created
                // activity.
                activityStack.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the first occurrence equal to this activity.
                activityStack.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old value, so only a start from zero fires the
                // event.
                if (startedCount++ == 0) {
                    foreground = true;
                    Logger.d("应用切换至前台");
                    EventBus.getDefault().post(new RecordEvent(1));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement compares the new value, so only the stop that reaches zero fires
                // the event.
                if (--startedCount == 0) {
                    foreground = false;
                    Logger.d("应用切换至后台");
                    EventBus.getDefault().post(new RecordEvent(2));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load when they are first used.
        MultiDex.install(this);
    }

    /**
     * Scans from oldest to newest and needs an exact class match, so subclasses never match.
     * Returns the oldest matching instance, or null if there is none.
     */
    public Activity findActivity(Class<? extends Activity> cls) {
        for (Activity activity : activityStack) {
            if (null != activity) {
                if (activity.getClass() == cls) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Finishes only the oldest matching instance; newer ones of the same class stay.
     */
    public void finishActivity(Class<? extends Activity> cls) {
        Activity activity = findActivity(cls);
        if (null != activity) {
            activity.finish();
        }
    }

    public void finishAllActivities() {
        for (Activity activity : activityStack) {
            if (null != activity) {
                activity.finish();
            }
        }
        // Cleared after the loop, so later onActivityDestroyed calls find nothing left to remove.
        activityStack.clear();
    }

    /**
     * Returns the newest created activity, which is not necessarily the one on screen. Example:
     * [A, B] gives B, and an empty stack gives null.
     */
    public Activity getTopActivity() {
        if (!activityStack.isEmpty()) {
            return activityStack.getLast();
        }
        return null;
    }

    /**
     * Example: [A, B, C] gives B; fewer than two entries give null.
     */
    public Activity getPreviousActivity() {
        if (activityStack.size() > 1) {
            return activityStack.get(activityStack.size() - 2);
        }
        return null;
    }

    public boolean hasActivity(Class<? extends Activity> cls) {
        for (Activity activity : activityStack) {
            if (null != activity) {
                if (activity.getClass() == cls) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * False until the first activity starts.
     */
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = this;
        }

        // Callbacks are registered before the other setup steps, so activities created after
        // onCreate are all tracked.
        registerActivityCallbacks();

        CrashHandler.getInstance().install();
        UmengHelper.preInitUmeng(this);

        initLogger();
    }
}
