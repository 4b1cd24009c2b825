package com.flipkart.accountManager.network;

/**
 * DeltaAction: Actions retrieved from the delta, while syncing.
 */
public enum DeltaAction {
    /**
     * The per-item action carried by each SyncDelta in a delta response.
     */
    UPSERT, DELETED, NO_CHANGE;
}
