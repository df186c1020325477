/*
 * Logging entry points: five tagged methods take a tag and a message, and five short forms forward
 * to them with the fixed tag CJT. The tagged methods have empty bodies, so no call produces
 * output.
 */
package com.cjt2325.cameralibrary.util;

public class Logger {

    private static final String LOG_TAG ="CJT";

    public static void logVerbose(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logWarn(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }

    /**
     * Callers without their own tag all share LOG_TAG through these short forms.
     */
    public static void verbose(String msg) {
        logVerbose(LOG_TAG, msg);
    }

    public static void debug(String msg) {
        logDebug(LOG_TAG, msg);
    }

    public static void info(String msg) {
        logInfo(LOG_TAG, msg);
    }

    public static void warn(String msg) {
        logWarn(LOG_TAG, msg);
    }

    public static void error(String msg) {
        logError(LOG_TAG, msg);
    }
}
