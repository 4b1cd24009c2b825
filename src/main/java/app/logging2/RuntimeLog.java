/*
 * Builds log tags under a fixed prefix and checks whether a level is enabled for them before
 * formatting the message. Below API level 24 the tag is cut to 23 characters; on newer levels the
 * full prefixed name is kept.
 */
package app.logging2;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {

    /**
     * String.valueOf turns null into "null"; example: a 20-character name plus the 9-character
     * prefix gives 29 characters, trimmed to the first 23.
     */
    private static String prefixTag(String prefix, String name) {
        String prefixText = String.valueOf(prefix);
        String nameText = String.valueOf(name);
        String tag = prefixText.concat(nameText);
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void debug(String tag, String format, Object arg) {
        // The format string is evaluated only when the tag is loggable, so a bad format throws
        // only then.
        if (Log.isLoggable(buildTag(tag), Log.DEBUG)) {
            String.format(format, new Object[]{arg});
        }
    }

    public static void debugWithArgs(String tag, String format, Object... args) {
        if (Log.isLoggable(buildTag(tag), Log.DEBUG)) {
            String.format(format, args);
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        buildTag(tag);
    }

    private static String buildTag(String name) {
        // On platform releases before N, Log.isLoggable rejects tags longer than 23 characters, so
        // only there is the tag trimmed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return prefixTag("TRuntime.", name);
        }
        String prefix = "TRuntime.";
        String nameText = String.valueOf(name);
        // An empty name gives just the prefix, and a null name gives the prefix followed by
        // "null".
        return nameText.length() != 0 ? prefix.concat(nameText) : new String(prefix);
    }

    public static void info(String tag, String format, Object arg) {
        if (Log.isLoggable(buildTag(tag), Log.INFO)) {
            String.format(format, new Object[]{arg});
        }
    }

    public static void warn(String tag, String format, Object arg) {
        if (Log.isLoggable(buildTag(tag), Log.WARN)) {
            String.format(format, new Object[]{arg});
        }
    }
}
