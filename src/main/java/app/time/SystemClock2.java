/*
 * Single shared Clock whose now returns the system wall-clock time in milliseconds since the
 * epoch.
 */
package app.time;

public class SystemClock2 implements Clock {
    private static final SystemClock2 instance = new SystemClock2();

    private SystemClock2() {

    }

    public static SystemClock2 getInstance() {
        return instance;
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }

}
