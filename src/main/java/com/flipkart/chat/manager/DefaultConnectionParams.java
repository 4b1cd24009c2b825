/*
 * Fixed 30000 ms connect timeout, the value every CommConnectionManager constructor installs.
 */
package com.flipkart.chat.manager;

public class DefaultConnectionParams implements CommConnectionParams {

    public long getConnectTimeout() {
        return 30000;
    }
}
