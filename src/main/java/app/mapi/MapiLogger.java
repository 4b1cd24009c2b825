/*
 * Routes messages through a java.util.logging Logger to Android logcat. The static setup runs once
 * when the class loads: the logger stops passing records to parent handlers, accepts every level,
 * and gets a single LogHandler that maps the record level to a logcat priority and prints under
 * one fixed tag. The one-argument and four-argument methods log only when debugEnabled is true,
 * while the two-argument overloads and both trace methods log regardless of it.
 */
package app.mapi;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class MapiLogger {
    /**
     * Defaults to false, so single-argument and four-argument calls are dropped until a caller
     * sets it.
     */
    public static boolean debugEnabled = false;
    private static final Logger logger = Logger.getLogger("com.flipkart.mapi.client");
    private final static LogHandler handler = new LogHandler();

    static {
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.ALL);
        // With the handler at FINE, FINEST and FINER records, including every trace call, fail
        // isLoggable in publish and never reach logcat even though the logger itself accepts them.
        handler.setLevel(Level.FINE);

        LogManager.getLogManager().addLogger(logger);
        attachHandler(logger, handler);
    }

    /**
     * Scans the existing handlers first so that attaching the same handler object again does not
     * add it twice, which would print every record twice. LogHandler does not override equals, so
     * the match is by identity.
     */
    private static void attachHandler(Logger myLogger, Handler handler) {
        Handler[] allHandlres = myLogger.getHandlers();

        for (Handler myHandler : allHandlres) {
            if (myHandler.equals(handler)) {
                return;
            }
        }

        myLogger.addHandler(handler);
    }

    public static void trace(String message) {
        trace(message, null);
    }

    public static void trace(String message, Throwable throwable) {
        logger.log(Level.FINEST, message, throwable);
    }

    public static void debug(String message) {
        if (debugEnabled) {
            debug(message, null);
        }
    }

    public static void debug(String message, Throwable throwable) {
        logger.log(Level.CONFIG, message, throwable);
    }

    /**
     * Forwards only message and stackTrace to the two-argument form, which logs at SEVERE.
     */
    public static void error(String tag, int priority, String message, Throwable stackTrace) {
        if (debugEnabled) {
            error(message, stackTrace);
        }
    }

    public static void error(String message) {
        if (debugEnabled) {
            error(message, null);
        }
    }

    public static void error(String message, Throwable throwable) {
        logger.log(Level.SEVERE, message, throwable);
    }

    public static void info(String tag, int priority, String message, Throwable stackTrace) {
        if (debugEnabled) {
            info(message, stackTrace);
        }
    }

    public static void info(String message) {
        if (debugEnabled) {
            info(message, null);
        }
    }

    public static void info(String message, Throwable throwable) {
        logger.log(Level.INFO, message, throwable);
    }

    public static void verbose(String message) {
        if (debugEnabled) {
            verbose(message, null);
        }
    }

    public static void verbose(String message, Throwable throwable) {
        logger.log(Level.FINE, message, throwable);
    }

    public static void warn(String tag, int priority, String message, Throwable stackTrace) {
        if (debugEnabled) {
            warn(message, stackTrace);
        }
    }

    public static void warn(String message) {
        if (debugEnabled) {
            warn(message, null);
        }
    }

    public static void warn(String message, Throwable throwable) {
        logger.log(Level.WARNING, message, throwable);
    }

    private static final class LogHandler extends Handler {
        /**
         * Seven-entry table from java.util.logging level to android.util.Log priority; FINEST,
         * FINER and FINE all collapse to VERBOSE and CONFIG becomes DEBUG.
         */
        private static final Map<Level, Integer> levelPriorities = new HashMap<Level, Integer>(7);

        static {
            levelPriorities.put(Level.FINEST, Log.VERBOSE);
            levelPriorities.put(Level.FINER, Log.VERBOSE);
            levelPriorities.put(Level.FINE, Log.VERBOSE);
            levelPriorities.put(Level.CONFIG, Log.DEBUG);
            levelPriorities.put(Level.INFO, Log.INFO);
            levelPriorities.put(Level.WARNING, Log.WARN);
            levelPriorities.put(Level.SEVERE, Log.ERROR);
        }

        LogHandler() {
        }

        @Override
        @SuppressLint("LogTagMismatch")
        public void publish(LogRecord record) {
            if (isLoggable(record)) {
                // Levels outside the table, such as ALL or a custom level, fall back to VERBOSE.
                int priority = Log.VERBOSE; // Default in case someone sets level to ALL
                if (levelPriorities.containsKey(record.getLevel())) {
                    priority = levelPriorities.get(record.getLevel());
                }

                // Uses the raw message with no parameter formatting; a null message prints as
                // "null". When a throwable is attached, its full stack trace follows the newline.
                String message = record.getMessage() + "\n";

                Throwable throwable = record.getThrown();
                if (throwable != null) {
                    message += Log.getStackTraceString(throwable);
                }

                Log.println(priority, "MAPI_CLIENT_SDK_LOG", message);
            }
        }

        /**
         * Log.println writes at once, so there is nothing buffered to flush or release.
         */
        @Override
        public void flush() {

        }

        @Override
        public void close() {

        }
    }
}
