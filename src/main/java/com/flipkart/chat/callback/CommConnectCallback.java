/*
 * A single no-argument callback, onConnect, for callers to implement.
 */
package com.flipkart.chat.callback;

public interface CommConnectCallback {
    void onConnect();
}
