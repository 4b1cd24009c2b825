package com.flipkart.contactSyncManager.sync;

/**
 * Whether a contact sync has been asked for on this device.
 */
public enum ContactSyncState {
    NOT_STARTED,
    STARTED
}
