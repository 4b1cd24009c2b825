package app.logging2;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {

    /**
     * The tag is cut to 23 characters. For example, "TRuntime." (9 characters) plus a 20-character
     * name keeps only the first 14 characters of the name.
     */
    private static String prefixTag(String s, String str) {
        String valueOf = String.valueOf(s);
        String valueOf2 = String.valueOf(str);
        String concat = valueOf.concat(valueOf2);
        return concat.length() > 23 ? concat.substring(0, 23) : concat;
    }

    public static void debug(String str, String str2, Object obj) {
        // Levels 3, 4 and 5 are Log.DEBUG, Log.INFO and Log.WARN. The format string is evaluated
        // only when the tag is loggable, so a bad format throws only then.
        if (Log.isLoggable(buildTag(str), 3)) {
            String.format(str2, new Object[]{obj});
        }
    }

    public static void debugWithArgs(String str, String str2, Object... objArr) {
        if (Log.isLoggable(buildTag(str), 3)) {
            String.format(str2, objArr);
        }
    }

    public static void logError(String str, String str2, Throwable th) {
        buildTag(str);
    }

    private static String buildTag(String str) {
        // From API 24 the tag is not truncated.
        if (Build.VERSION.SDK_INT < 24) {
            return prefixTag("TRuntime.", str);
        }
        String str2 = "TRuntime.";
        String valueOf = String.valueOf(str);
        // A null name becomes "null" through String.valueOf.
        return valueOf.length() != 0 ? str2.concat(valueOf) : new String(str2);
    }

    public static void info(String str, String str2, Object obj) {
        if (Log.isLoggable(buildTag(str), 4)) {
            String.format(str2, new Object[]{obj});
        }
    }

    public static void warn(String str, String str2, Object obj) {
        if (Log.isLoggable(buildTag(str), 5)) {
            String.format(str2, new Object[]{obj});
        }
    }
}
