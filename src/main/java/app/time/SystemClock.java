/*
 * Eagerly created singleton Clock that reads the system wall clock.
 */
package app.time;

public class SystemClock implements Clock {

    private static final SystemClock INSTANCE = new SystemClock();

    private SystemClock() {
    }

    public static SystemClock getInstance() {
        return INSTANCE;
    }

    @Override
    public long now() {
        // Milliseconds since the Unix epoch; the value jumps if the device clock is changed.
        return System.currentTimeMillis();
    }

}
