/*
 * Sink that drops every write, does nothing on flush and reports logging as disabled.
 */
package logging;

class NoopSink implements LogFacade.Sink {

    @Override
    public void write(String message) {
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
