/*
 * Receives the outcome of creating a VM: the ready VM or an error.
 */
package com.flipkart.crossplatform;

public interface VMProviderCallback {
    void error(Exception exception, CrossPlatformViewParams params);
    void instanceReady(CrossPlatformVM vm, CrossPlatformViewParams params);
}
