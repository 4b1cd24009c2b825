package app.callbacks;

/**
 * Listener interface for notifying crash detection events.
 */
public interface CrashListener {

    /**
     * Invoked when a crash is detected.
     *
     * @param timeStamp The time when the crash occurred.
     */
    void onCrashFound(long timeStamp);
}
