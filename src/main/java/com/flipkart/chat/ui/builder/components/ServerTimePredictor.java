package com.flipkart.chat.ui.builder.components;

/**
 * Predicts the server time based on the local machine time.
 *
 * <p></p>
 *
 * The difference between server time and local time is stored as "delta". The
 * approximate server time is computed by adding the delta value to the current
 * local machine time.
 */
public class ServerTimePredictor {

    /**
     * Offset in milliseconds added to the current local time for messages in the
     * "unsent" state.
     */
    private final static long SAFE_FUTURE_TIME = 1471228928L;

    /**
     * Time difference between local device time and server time. diff measure in ms
     */
    private long delta;

    /**
     * Returns the approximate server time of any event.
     * @return approx server timestamp in ms
     */
    public long getApproxServerTime() {
        // Until setDelta or setServerTime is called, delta is 0 and this returns plain local time.
        return System.currentTimeMillis() + delta;
    }

    /**
     * Returns the difference between local device time and server time
     * @return Value of the difference measured in milliseconds
     */
    public long getDelta() {
        return delta;
    }

    /**
     * Returns the server time to be set for unsent messages. Unsent messages are
     * set to a future time
     * @return Value of the time measured in milliseconds
     */
    public long getUnsentTime() {
        // Built from the raw local clock plus a fixed offset. delta is not applied, so this does
        // not follow server time.
        return System.currentTimeMillis() + SAFE_FUTURE_TIME;
    }

    /**
     * Sets the different value used between the device time and current timestamp calculated on
     * server side.
     * @param delta Time difference between local device time and server time
     */
    public void setDelta(long delta) {
        this.delta = delta;
    }

    /**
     * Set the value of epoch time calculated on server side
     * @param serverTime Time on server side
     */
    public void setServerTime(long serverTime) {
        // delta is positive when the server is ahead. With server 10,000 and local 9,000 it
        // becomes 1,000. Any delay between the server stamping serverTime and this call is folded
        // into delta.
        this.setDelta(serverTime - System.currentTimeMillis());
    }

}
