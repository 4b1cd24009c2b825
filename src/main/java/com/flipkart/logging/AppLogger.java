/*
 * Static helpers that route messages to one of two sinks: the level methods write to Android's Log
 * under a given or fixed tag, and the crash methods pass straight through to CrashLogger. No
 * method writes to both sinks.
 */
package com.flipkart.logging;

import android.util.Log;

import app.crash.CrashLogger;

/** App-wide logging: debug output goes to the log, errors and events also to CrashLogger. */
public final class AppLogger {
    private static final String TAG = "AppLogger";

    /**
     * A private constructor keeps the static-only holder from being instantiated elsewhere.
     */
    private AppLogger() {
    }

    public static void debug(String message) {
        // String.valueOf turns a null message into the text "null", so Log always gets a message
        // to print.
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void verbose(String tag, Object message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void printStackTrace(Throwable throwable) {
        // The message is empty; the throwable's stack trace carries the content.
        Log.e(TAG, "", throwable);
    }

    public static void logException(Throwable throwable) {
        CrashLogger.logException(throwable);
    }

    public static void logMessage(String message) {
        CrashLogger.logMessage(message);
    }

    public static void pushAndUpdate(String message) {
        CrashLogger.pushAndUpdate(message);
    }

    public static void logCustomEvents(String eventName, String key, String value) {
        // Each call builds a fresh one-entry map, so one event carries exactly one attribute.
        java.util.Map<String, String> attributes = new java.util.HashMap<>();
        attributes.put(key, value);
        CrashLogger.logCustomEvents(eventName, attributes);
    }

    /** Crash reporting has no remote sink here, so events are only logged locally. */
    public static boolean isEnableCrashlyticsLogging() {
        return false;
    }
}
