/*
 * Callback for reporting that handling a named event failed, with a message.
 */
package com.flipkart.shopsy.utils;

public interface EventCallback {
    void onEventCallbackError(String eventName, String message);
}
