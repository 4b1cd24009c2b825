/*
 * Events a VM sends to subscribers: running, ready, or failed.
 */
package com.flipkart.crossplatform;

public interface VMListener {
    void onApplicationRunning();
    void onVMReady(CrossPlatformVM vm);
    void onError(Exception exception);
}
