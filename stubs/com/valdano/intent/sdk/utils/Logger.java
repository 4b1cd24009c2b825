// Stand-in for the payment SDK's Logger (package renamed in this tree): writes to the Android log.
package com.valdano.intent.sdk.utils;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
