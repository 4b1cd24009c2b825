/*
 * Exponential backoff for reconnects: the delay starts at 500 ms, is multiplied by 1.5 on each
 * disconnect and is capped at 120000 ms. A connect or reset restores the start delay and sets the
 * retry count to zero.
 */
package com.flipkart.chat.manager;

public class ExponentialBackoffStrategy implements CommConnectionRetryStrategy {
    private static final long MAX_DELAY = 120 * 1000;              // 2 minutes in millis
    private static final float MULTIPLIER = 1.5f;
    private static final long START_DELAY = 500;

    private long currentDelay = START_DELAY;
    private int retryCount = 0;

    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public long getRetryDelay() {
        return currentDelay;
    }

    @Override
    public void onConnect() {
        currentDelay = START_DELAY;
        retryCount = 0;
    }

    @Override
    public void onDisconnect() {
        // The product is cut to a whole number, so the delays go 500, 750, 1125, 1687, and so on.
        long nextDelay = (long) (currentDelay * MULTIPLIER);
        currentDelay = nextDelay < MAX_DELAY ? nextDelay : MAX_DELAY;
        retryCount++;
    }

    @Override
    public void reset() {
        onConnect();
    }
}
