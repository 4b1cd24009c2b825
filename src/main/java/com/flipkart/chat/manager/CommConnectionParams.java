/*
 * Supplies the connect timeout in milliseconds; a value of zero or less disables it.
 */
package com.flipkart.chat.manager;

public interface CommConnectionParams {
    public long getConnectTimeout();
}
