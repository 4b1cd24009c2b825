/*
 * A static logging facade that forwards every call to one LogSink delegate. getDelegate creates
 * that delegate lazily on first use, installing a NoOpLogSink when the field is null. In that
 * state messages are discarded, reset does nothing, and isEnabled returns false.
 */
package app.logging;

public class DelegatingLogger {
  /**
   * volatile makes a sink assigned inside the lock fully visible to threads that read it without
   * locking.
   */
  private static volatile LogSink delegate = null;

  static {
    new InitMarker();
  }

  /**
   * The private constructor stops instantiation; all access is static.
   */
  private DelegatingLogger() {
  }

  public static void logMessage(String message) {
    getDelegate().log(message);
  }

  public static void reset() {
    getDelegate().reset();
  }

  private static LogSink getDelegate() {
    // Double-checked locking: the first check avoids locking once the sink is set, and the second
    // stops two threads from both creating one.
    if (delegate == null) {
      synchronized (DelegatingLogger.class) {
        if (delegate == null) {
          delegate = new NoOpLogSink();
        }
      }
    }

    return delegate;
  }

  public static boolean isEnabled() {
    return getDelegate().isEnabled();
  }

  private static final class InitMarker {
  }

  public interface LogSink {
    public abstract void log(String message);

    void reset();

    boolean isEnabled();
  }
}
