/*
 * Sends log lines to Android logcat through one shared instance, which Log2 reaches with
 * getInstance. isLoggable compares the requested priority with a minimum level that the private
 * constructor sets to WARN. Every tag gets the prefix "unknown:". The throwable variants append a
 * newline and the printed stack trace to the message. The wtf methods write at ERROR priority
 * through Log.println.
 */
package app.log2;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Log Backend implementation for logging to Logcat
 */
public class LogcatBackend implements LogBackend {
    
    /**
     * Created eagerly when the class loads, so the constructor's defaults are in place before the
     * first call.
     */
    public static final LogcatBackend instance = new LogcatBackend();

    @Override
    public boolean isLoggable(int level) {
        // Passes when the requested level is at or above the minimum. With a minimum of WARN (5),
        // ERROR (6) passes and DEBUG (3) does not.
        return this.level <= level;
    }

    @Override
    public void warn(String tag, String msg) {
        printLine(Log.WARN, tag, msg);
    }

    @Override
    public void warnThrowable(String tag, String msg, Throwable th) {
        printLineWithThrowable(Log.WARN, tag, msg, th);
    }

    @Override
    public void error(String tag, String msg) {
        printLine(Log.ERROR, tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        printLine(Log.VERBOSE, tag, msg);
    }

    @Override
    public void wtf(String tag, String msg) {
        printLine(Log.ERROR, tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        printLine(Log.DEBUG, tag, msg);
    }

    @Override
    public void debugThrowable(String tag, String msg, Throwable th) {
        printLineWithThrowable(Log.DEBUG, tag, msg, th);
    }

    @Override
    public void errorThrowable(String tag, String msg, Throwable th) {
        printLineWithThrowable(Log.ERROR, tag, msg, th);
    }

    @Override
    public void wtfThrowable(String tag, String msg, Throwable th) {
        printLineWithThrowable(Log.ERROR, tag, msg, th);
    }

    @Override
    public void info(String tag, String msg) {
        printLine(Log.INFO, tag, msg);
    }

    /**
     * appends throwable to the msg
     */
    private static String appendStackTrace(String msg, Throwable th) {
        // A null throwable still leaves a trailing newline on the message, because
        // stackTraceString returns an empty string for it.
        return msg + "\n" + stackTraceString(th);
    }

    /**
     * Returns the stack trace of the throwable as a string, empty for null
     */
    private static String stackTraceString(Throwable th) {
        if (th == null) {
            return "";
        } else {
            // printStackTrace writes the throwable's trace, including its cause chain, into this
            // in-memory writer, and its text is returned.
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            th.printStackTrace(writer);
            return stringWriter.toString();
        }
    }

    private String tagPrefix;
    private int level;

    private LogcatBackend() {
        this.tagPrefix = "unknown";
        this.level = Log.WARN;
    }

    public static LogcatBackend getInstance() {
        return instance;
    }

    private String prefixTag(String from) {
        // A null prefix leaves the tag unchanged. Otherwise tag "Foo" becomes "unknown:Foo".
        if (this.tagPrefix != null) {
            return this.tagPrefix + ':' + from;
        } else {
            return from;
        }
    }

    private void printLine(int level, String tag, String msg) {
        // Log.println takes the priority as an argument, so one helper serves every level.
        Log.println(level, prefixTag(tag), msg);
    }

    private void printLineWithThrowable(int level, String tag, String msg, Throwable th) {
        Log.println(level, prefixTag(tag), appendStackTrace(msg, th));
    }
}
