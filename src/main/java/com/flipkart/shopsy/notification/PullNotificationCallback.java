/*
 * Callback with a single method, signalled when a pull-notification run finishes.
 */
package com.flipkart.shopsy.notification;

public interface PullNotificationCallback {
    void onPullNotificationComplete();
}
