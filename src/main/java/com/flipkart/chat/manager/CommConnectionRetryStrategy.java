/*
 * Retry policy that tells the connection manager the reconnect delay and the count of consecutive
 * failures.
 */
package com.flipkart.chat.manager;

public interface CommConnectionRetryStrategy {
    int getRetryCount();

    long getRetryDelay();

    void onConnect();

    void onDisconnect();

    void reset();
}
