/*
 * Static wrappers around android.util.Log that filter every call against one shared level,
 * sLogLevel. The one-argument overloads pass DEFAULT_TAG to the matching tag overload. The tag
 * overloads that call Log write only when sLogLevel is at or below their own priority and return
 * Log's result; otherwise they return 0. setLogLevel changes the level for all callers at once.
 * getCallingMethodParams and methodLogger work as a pair through two static fields: the first
 * records a caller's class and method, and the second reads them into a PERF line.
 */
package com.flipkart.accountManager.log;

import android.util.Log;

import java.util.Date;

/**
 * Logger: Custom logger for Flyte.
 */
public class Logger {
    public static final String DEFAULT_TAG = "Flyte";
    /**
     * VERBOSE is the lowest Log priority, so by default every message passes the filter.
     */
    private static final int DEFAULT_LOG_LEVEL = Log.VERBOSE;
    private static final String TAG = Logger.class.getSimpleName();
    public static final boolean JVM = false;
    /**
     * Log priorities rise from VERBOSE to ERROR, so a lower stored level lets more messages
     * through.
     */
    private static int sLogLevel = DEFAULT_LOG_LEVEL;

    public static int debug(String msg) {
        return debug(DEFAULT_TAG, msg);
    }

    public static int debug(String tag, String msg) {
        // Worked case: after setLogLevel(Log.WARN) the stored level is 5 and DEBUG is 3, so 5 <= 3
        // fails and nothing is written.
        if (sLogLevel <= Log.DEBUG) {
            return Log.d(tag, msg);
        }
        return 0;
    }


    public static int error(String msg) {
        return error(DEFAULT_TAG, msg);
    }

    public static int error(String tag, String msg) {
        if (sLogLevel <= Log.ERROR) {
            return 0;
        }
        return 0;
    }

    public static int error(String msg, Throwable tr) {
        return error(DEFAULT_TAG, msg, tr);
    }

    public static int error(String tag, String msg, Throwable tr) {
        if (sLogLevel <= Log.ERROR) {
            return Log.e(tag, msg, tr);
        }
        return 0;
    }

    /**
     * Written by getCallingMethodParams and read by methodLogger, so the two must run in that
     * order and share these values with every other caller.
     */
    private static String methodName;
    private static String className;


    private static int methodLogger(boolean starting, String message, int shiftLevel) {
        // The extra 1 steps over methodLogger's own frame, so the recorded method is the one that
        // called the wrapper.
        getCallingMethodParams(shiftLevel + 1);
        return verbose("PERF", "Class: "
                + className
                + " ## Method: "
                + methodName
                + (starting ? " ## StartedAt: " : " ## EndedAt:   ")
                + new Date()
                + " ## "
                + "Optional Message: "
                + (message == null ? "None" : message));
    }

    public static int methodStart(String message) {
        return 0;
    }

    public static int methodStart() {
        return 0;
    }

    public static int methodEnd(String message) {
        return 0;
    }

    public static int methodEnd() {
        return 0;
    }

    public static void getCallingMethodParams(int shiftLevel) {

        // Outside INFO and lower levels both fields keep whatever an earlier call stored.
        if (sLogLevel <= Log.INFO) {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            // The fixed offset 4 plus shiftLevel picks a frame further up the stack, and each
            // added wrapper between the real caller and here needs shiftLevel raised by one. An
            // index past the stack's length throws ArrayIndexOutOfBoundsException.
            methodName = ste[4 + shiftLevel].getMethodName();
            className = ste[4 + shiftLevel].getClassName();
        }

    }

    public static int startMonitor(String message) {
        return 0;
    }

    public static int stopMonitor(String message) {
        return 0;
    }

    public static int monitor(boolean start, String message, int shiftLevel) {
        return 0;
    }

    public static int info(String msg) {
        return info(DEFAULT_TAG, msg);
    }

    public static int info(String tag, String msg) {
        if (sLogLevel <= Log.INFO) {
            return Log.i(tag, msg);
        }
        return 0;
    }

    public static void printStackTrace() {
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        verbose(TAG, "==============STACKTRACE==============");
        // Writes each frame as its own verbose line, so the whole dump is dropped unless the level
        // is VERBOSE.
        for (int i = 0; i < ste.length; i++) {
            verbose(TAG, ste[i].toString());
        }
        verbose(TAG, "=======================================");
    }

    public static int verbose(String msg) {
        return verbose(DEFAULT_TAG, msg);
    }

    public static int verbose(String tag, String msg) {
        if (sLogLevel <= Log.VERBOSE) {
            return Log.v(tag, msg);
        }
        return 0;
    }

    public static int warn(String msg) {
        return warn(DEFAULT_TAG, msg);
    }

    public static int warn(String tag, String msg) {
        if (sLogLevel <= Log.WARN) {
            return Log.w(tag, msg);
        }
        return 0;
    }

    public static int warn(String msg, Throwable tr) {
        return warn(DEFAULT_TAG, msg, tr);
    }

    public static int warn(String tag, String msg, Throwable tr) {
        if (sLogLevel <= Log.WARN) {
            return Log.w(tag, msg, tr);
        }
        return 0;
    }

    public static void setLogLevel(int logLevel) {
        // Values outside VERBOSE..ERROR are ignored; for example, setLogLevel(Log.ASSERT) leaves
        // the current level unchanged.
        if (logLevel >= Log.VERBOSE && logLevel <= Log.ERROR) {
            sLogLevel = logLevel;
        }
    }
}
