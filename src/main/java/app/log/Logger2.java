/*
 * Offers tagged log entry points for each level. Each one first checks the shared releaseBuild
 * flag and the level, then falls back to a default tag when none is given, and puts the current
 * thread's name in front of the message. The one-argument overloads pass the fixed "Retail" tag to
 * their two-argument counterparts.
 */
package app.log;

import android.util.Log;

public class Logger2
{
    /**
     * Shared mutable static flag; when true, isLoggable returns false for every priority.
     */
    public static boolean releaseBuild = false;

    private static boolean isLoggable (final int priority)
    {
        // Log.VERBOSE is Android's lowest standard priority, so outside release builds every
        // standard level passes this check.
        return !Logger2.releaseBuild && Log.VERBOSE <= priority;
    }

    private static String resolveTag (final String tag)
    {
        // A null or empty tag becomes "Retail".
        if (tag != null && tag.length () > 0)
        {
            return tag;
        }
        return "Retail";
    }

    private static String buildThreadPrefix ()
    {
        final Thread thread = Thread.currentThread ();
        // Only the text before the first space is kept, so a thread named "pool-1 worker" gives
        // "[pool-1] ".
        final String[] split = thread.getName ().split (" ");
        return "[" + split[0] + "] ";
    }

    public static void debug (final String message)
    {
        debug ("Retail", message);
    }

    public static void error (String tag, String message, Throwable err)
    {
        if (!isLoggable (Log.ERROR))
        {
            return;
        }
        tag = resolveTag (tag);
        message = buildThreadPrefix () + message;

    }

    public static void info (final String message)
    {
        info ("Retail", message);
    }

    /**
     * Not gated by releaseBuild, so it prints even in release builds.
     */
    public static void printStackTrace (final Throwable exception)
    {
        exception.printStackTrace ();
    }

    public static void verbose (final String message)
    {
        verbose ("Retail", message);
    }

    public static void warn (final String message)
    {
        warn ("Retail", message);
    }

    public static void debug (String tag, String message)
    {
        if (!isLoggable (Log.DEBUG))
        {
            return;
        }
        tag = resolveTag (tag);
        message = buildThreadPrefix () + message;
    }

    public static void info (String tag, String message)
    {
        if (!isLoggable (Log.INFO))
        {
            return;
        }
        tag = resolveTag (tag);
        message = buildThreadPrefix () + message;

    }

    public static void verbose (String tag, String message)
    {
        if (!isLoggable (Log.VERBOSE))
        {
            return;
        }
        tag = resolveTag (tag);
        message = buildThreadPrefix () + message;
    }

    public static void warn (String tag, String message)
    {
        if (!isLoggable (Log.WARN))
        {
            return;
        }
        tag = resolveTag (tag);
        message = buildThreadPrefix () + message;
    }

    public static void error (String tag, String message)
    {
        if (!isLoggable (Log.ERROR))
        {
            return;
        }
        tag = resolveTag (tag);
        message = buildThreadPrefix () + message;
    }

    public static void warn (final String message, final Throwable throwable)
    {
        warn ("Retail", message, throwable);
    }

    public static void warn (String tag, String message, final Throwable throwable)
    {
        if (!isLoggable (Log.WARN))
        {
            return;
        }

        tag = resolveTag (tag);
        message = buildThreadPrefix () + message;
    }
}
