/*
 * LogSink that ignores every message and every reset, and reports logging as disabled.
 */
package app.logging;

public class NoOpLogSink implements DelegatingLogger.LogSink {
  @Override
  public void log(String message) {
  }

  @Override
  public void reset() {
  }

  @Override
  public boolean isEnabled() {
    return false;
  }
}
