package com.flipkart.accountManager.contract;

/**
 * Creator convention for instantiating a {@link SyncListener}
 * object on the fly
 */

public interface CreatorSyncListener<GenericSyncListener extends SyncListener> {
    /**
     * Called whenever a listener instance is needed.
     */
    GenericSyncListener create();
}
