package app.log2;

/**
 * Log Backend interface which is used by Log2 for logging.
 */
public interface LogBackend {
    
    /**
     * Check if level is allowed for current backend. Returns true if the level is at or
     * above the backend's minimum level, else false
     */
    boolean isLoggable(int level);

    /**
     * Log WARN (priority level 5)
     */
    void warn(String tag, String msg);

    /**
     * Log WARN with throwable
     */
    void warnThrowable(String tag, String msg, Throwable throwable);

    /**
     * Log ERROR (priority level 6)
     */
    void error(String tag, String msg);

    /**
     * Log VERBOSE (priority level 2)
     */
    void verbose(String tag, String msg);

    /**
     * Log2 gates this at ERROR; the priority written is up to the backend.
     */
    void wtf(String tag, String msg);

    /**
     * Log DEBUG (priority level 3)
     */
    void debug(String tag, String msg);

    /**
     * Log DEBUG with throwable
     */
    void debugThrowable(String tag, String msg, Throwable throwable);

    /**
     * Log ERROR with throwable
     */
    void errorThrowable(String tag, String msg, Throwable throwable);

    /**
     * Log2 gates this at ERROR, like wtf. A backend decides how the throwable is rendered and at
     * which priority.
     */
    void wtfThrowable(String tag, String msg, Throwable throwable);

    /**
     * Log INFO (priority level 4)
     */
    void info(String tag, String msg);
}
