/*
 * Makes a singleton the process-wide uncaught-exception handler; it stops audio recording and then
 * passes the crash to the handler that was installed before it.
 */
package com.dralano.ketang.util;

import com.dralano.ketang.recordaudio.AudioRecorder;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        return SingletonHolder.instance;
    }

    public void install() {
        // The previous default is saved so that crashes still reach it; install must run before
        // any crash, because uncaughtException forwards to this field.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // 崩溃时先停止录音，再交给原有的处理器
        AudioRecorder.getInstance().stop();
        defaultHandler.uncaughtException(t, e);
    }

    private static class SingletonHolder {
        static CrashHandler instance = new CrashHandler();
    }
}
