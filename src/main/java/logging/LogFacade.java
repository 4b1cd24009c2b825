/*
 * Static logging entry point that sends every call to one Sink. When no sink is set, the first
 * call installs a NoopSink under double-checked locking, and that sink discards output and reports
 * logging as disabled.
 */
package logging;

public class LogFacade {
    public interface  Sink {
        void write(final String log);

        void flush();

        boolean isEnabled();
    }

    /**
     * volatile so that other threads see a sink installed under the lock fully built.
     */
    private static volatile Sink sink;

    static {
        new InitGuard();
        sink = null;
    }

    private LogFacade() {
    }

    public static void log(final String log) {
        getSink().write(log);
    }

    public static void flush() {
        getSink().flush();
    }

    private static Sink getSink() {
        if (sink == null) {
            synchronized(LogFacade.class) {
                if (sink == null) {
                    sink = new NoopSink();
                }
            }
        }
        return sink;
    }

    public static boolean isEnabled() {
        return getSink().isEnabled();
    }

    private static final class InitGuard {}
}
