package app.logging;

/**
 * Process-wide switch for the network client's debug logging, set by the last built MapiClient.
 */
public final class DebugLogger {
    public static volatile boolean enabled;

    private DebugLogger() {
    }
}
