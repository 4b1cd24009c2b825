/*
 * Callback for reporting a Throwable, handed to each video player manager.
 */
package app.video;

public interface ExceptionLogger {
    void logException(Throwable e);
}
