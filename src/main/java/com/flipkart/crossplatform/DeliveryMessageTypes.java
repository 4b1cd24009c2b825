package com.flipkart.crossplatform;

/**
 * Tells whether the native libraries a VM needs were loaded, so that a VM may be started.
 */
public interface DeliveryMessageTypes {
    boolean isSoLoaderValid();
}
