package app.log2;

import android.util.Log;

/**
 * Logging entry point for callers. All calls are forwarded to the LogcatBackend instance.
 */
public class Log2 {

    /**
     * Every call goes through this one backend. LogcatBackend sets its minimum to WARN in its
     * constructor, so debug, info and verbose calls write nothing.
     */
    private static LogBackend backend = LogcatBackend.getInstance();

    /**
     * Log WARN (priority level 5)
     */
    public static void warn(String tag, String msg) {
        // Each method checks the level before building the message, so formatting and tag lookup
        // cost nothing when the level is filtered out.
        if (backend.isLoggable(Log.WARN)) {
            backend.warn(tag, msg);
        }
    }

    /**
     * Log WARN with throwable
     */
    public static void warnThrowable(String tag, String msg, Throwable throwable) {
        if (backend.isLoggable(Log.WARN)) {
            backend.warnThrowable(tag, msg, throwable);
        }
    }

    /**
     * Log WARN and msg is formatted as per format and arguments specified.
     * Format is a string with place holders. Details of format are available at
     * {@link String#format(String, Object...)}
     *
     * @param tag    Tag which is also printed on console
     * @param format for the message which is to be printed
     * @param args   which are to be put in the placeholders in the format
     */
    public static void warnFormat(String tag, String format, Object... args) {
        // A format that does not match its arguments throws IllegalFormatException only when the
        // level passes, so the mistake can go unnoticed while that level is filtered.
        if (backend.isLoggable(Log.WARN)) {
            backend.warn(tag, formatMessage(format, args));
        }
    }

    /**
     * Log ERROR hiding tag and instead using class name
     */
    public static void errorForClassThrowable(Class<?> clazz, String msg, Throwable throwable) {
        if (backend.isLoggable(Log.ERROR)) {
            backend.errorThrowable(tagOf(clazz), msg, throwable);
        }
    }

    /**
     * wtf is gated at ERROR, and the Logcat backend writes it at ERROR priority through
     * Log.println, not Log.wtf.
     */
    public static void wtf(String tag, String msg) {
        if (backend.isLoggable(Log.ERROR)) {
            backend.wtf(tag, msg);
        }
    }

    /**
     * Log ERROR with throwable source
     */
    public static void errorThrowable(String tag, String msg, Throwable throwable) {
        if (backend.isLoggable(Log.ERROR)) {
            backend.errorThrowable(tag, msg, throwable);
        }
    }

    public static void wtfFormat(String tag, String format, Object... args) {
        if (backend.isLoggable(Log.ERROR)) {
            backend.wtf(tag, formatMessage(format, args));
        }
    }

    /**
     * The parameter's static type is Object, so it is always one format argument. An array is not
     * spread across placeholders: with "%s %s" and new Object[]{"a", "b"}, the second %s throws
     * MissingFormatArgumentException.
     */
    public static void debugForClass(Class<?> clazz, String format, Object param) {
        if (backend.isLoggable(Log.DEBUG)) {
            backend.debug(tagOf(clazz), formatMessage(format, param));
        }
    }

    /**
     * Log DEBUG (priority level 3)
     */
    public static void debug(String tag, String msg) {
        if (backend.isLoggable(Log.DEBUG)) {
            backend.debug(tag, msg);
        }
    }

    /**
     * Log DEBUG and msg is formatted as per format and arguments specified.
     * Format is a string with place holders. Details of format are available at
     * {@link String#format(String, Object...)}
     *
     * @param tag    Tag which is also printed on console
     * @param format for the message which is to be printed
     * @param arg    which are to be put in the placeholders in the format
     */
    public static void debugFormat(String tag, String format, Object arg) {
        if (backend.isLoggable(Log.DEBUG)) {
            backend.debug(tag, formatMessage(format, arg));
        }
    }

    /**
     * Log DEBUG with throwable source
     */
    public static void debugThrowable(String tag, String msg, Throwable throwable) {
        if (backend.isLoggable(Log.DEBUG)) {
            backend.debugThrowable(tag, msg, throwable);
        }
    }

    /**
     * Log ERROR hiding tag and instead using class name
     */
    public static void errorForClass(Class<?> clazz, String msg) {
        if (backend.isLoggable(Log.ERROR)) {
            backend.error(tagOf(clazz), msg);
        }
    }

    /**
     * Log ERROR hiding tag and instead using class name
     */
    public static void wtfForClassThrowable(Class<?> clazz, String msg, Throwable throwable) {
        if (backend.isLoggable(Log.ERROR)) {
            backend.wtfThrowable(tagOf(clazz), msg, throwable);
        }
    }

    /**
     * Log ERROR hiding tag and instead using class name
     * Message is formatted as per format spec
     */
    public static void errorForClassFormat(Class<?> clazz, String format, Object... args) {
        if (backend.isLoggable(Log.ERROR)) {
            backend.error(tagOf(clazz), formatMessage(format, args));
        }
    }

    /**
     * Log ERROR hiding tag and instead using class name. Also throwable is printed
     * Message is formatted as per format spec
     */
    public static void wtfForClassThrowableFormat(Class<?> clazz, Throwable throwable, String format, Object... args) {
        if (backend.isLoggable(Log.ERROR)) {
            // The throwable comes before the format because the varargs arguments must come last.
            backend.wtfThrowable(tagOf(clazz), formatMessage(format, args), throwable);
        }
    }

    /**
     * Log ERROR (priority level 6)
     *
     * @param tag Tag to be displayed
     * @param msg Message to be displayed
     */
    public static void errorWithTag(String tag, String msg) {
        if (backend.isLoggable(Log.ERROR)) {
            backend.error(tag, msg);
        }
    }

    /**
     * Log ERROR with throwable
     */
    public static void wtfThrowable(String tag, String msg, Throwable throwable) {
        if (backend.isLoggable(Log.ERROR)) {
            backend.wtfThrowable(tag, msg, throwable);
        }
    }

    /**
     * Log ERROR and msg is formatted as per format and arguments specified.
     * Format is a string with place holders. Details of format are available at
     * {@link String#format(String, Object...)}
     *
     * @param tag    Tag which is also printed on console
     * @param format for the message which is to be printed
     * @param args   which are to be put in the placeholders in the format
     */
    public static void errorWithTagFormat(String tag, String format, Object... args) {
        if (backend.isLoggable(Log.ERROR)) {
            backend.error(tag, formatMessage(format, args));
        }
    }

    /**
     * You can supply format to be used in String.format api as well as the arguments which will
     * be substituted in the format.
     */
    private static String formatMessage(final String format, final Object... args) {
        // A null Locale applies no localization, so "%.1f" with 1234.5 gives "1234.5" whatever the
        // device language.
        return String.format(null, format, args);
    }

    /**
     * Returns Simple Name of Class
     *
     * @return className of passed parameter
     */
    private static String tagOf(Class<?> clazz) {
        // The tag is the simple name, without the package. A null class throws
        // NullPointerException, but only after the level check passes.
        return clazz.getSimpleName();
    }

    /**
     * Log INFO (priority level 4)
     *
     * @param tag Tag to be displayed
     * @param msg Message to be displayed
     */
    public static void info(String tag, String msg) {
        if (backend.isLoggable(Log.INFO)) {
            backend.info(tag, msg);
        }
    }

    /**
     * Should be called by callers to check if logging is enabled at
     * specified level
     */
    public static boolean isLoggable(int level) {
        // Lets callers skip costly message building themselves. Levels are android.util.Log
        // priorities, for example VERBOSE 2 and ERROR 6.
        return backend.isLoggable(level);
    }

    /**
     * Logs to backend VERBOSE level with Tag set as passed Class
     */
    public static void verboseForClass(Class<?> clazz, String msg) {
        if (backend.isLoggable(Log.VERBOSE)) {
            backend.verbose(tagOf(clazz), msg);
        }
    }

    public static void verboseForClassFormat(Class<?> clazz, String format, Object param) {
        if (backend.isLoggable(Log.VERBOSE)) {
            backend.verbose(tagOf(clazz), formatMessage(format, param));
        }
    }

    public static void verboseForClassTwoArgs(Class<?> clazz, String format, Object param1, Object param2) {
        if (backend.isLoggable(Log.VERBOSE)) {
            backend.verbose(tagOf(clazz), formatMessage(format, param1, param2));
        }
    }

    public static void verboseForClassThreeArgs(Class<?> clazz, String format, Object param1, Object param2, Object param3) {
        // The level is checked here and again inside verboseForClass; the output matches the
        // sibling methods.
        if (isLoggable(Log.VERBOSE)) {
            verboseForClass(clazz, formatMessage(format, param1, param2, param3));
        }
    }

    public static void verboseForClassFourArgs(Class<?> clazz, String format, Object param1, Object param2, Object param3, Object param4) {
        if (backend.isLoggable(Log.VERBOSE)) {
            backend.verbose(tagOf(clazz), formatMessage(format, param1, param2, param3, param4));
        }
    }

    public static void verboseForClassVarargs(Class<?> clazz, String format, Object... args) {
        if (backend.isLoggable(Log.VERBOSE)) {
            backend.verbose(tagOf(clazz), formatMessage(format, args));
        }
    }

    /**
     * Log VERBOSE (priority level 2) with Format as per format spec of String.format
     */
    public static void verboseFormat(String tag, String format, Object... args) {
        if (backend.isLoggable(Log.VERBOSE)) {
            backend.verbose(tag, formatMessage(format, args));
        }
    }

    public static void warnForClass(Class<?> clazz, String msg) {
        if (backend.isLoggable(Log.WARN)) {
            backend.warn(tagOf(clazz), msg);
        }
    }

    public static void warnForClassThrowable(Class<?> clazz, String msg, Throwable throwable) {
        if (backend.isLoggable(Log.WARN)) {
            backend.warnThrowable(tagOf(clazz), msg, throwable);
        }
    }

    public static void warnForClassFormat(Class<?> clazz, String format, Object... args) {
        if (backend.isLoggable(Log.WARN)) {
            backend.warn(tagOf(clazz), formatMessage(format, args));
        }
    }

    public static void warnForClassThrowableFormat(Class<?> clazz, Throwable throwable, String format, Object... args) {
        // The level is checked here and again inside warnForClassThrowable.
        if (isLoggable(Log.WARN)) {
            warnForClassThrowable(clazz, formatMessage(format, args), throwable);
        }
    }
}
