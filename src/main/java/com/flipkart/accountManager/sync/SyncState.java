/*
 * Lists the sync lifecycle states. Each is stored as its value string, which equals its constant
 * name, so SyncState.valueOf can read it back. Completed, partially completed and error count as
 * idle; every other state counts as running.
 */
package com.flipkart.accountManager.sync;

public enum SyncState {
    SYNC_COMPLETED("SYNC_COMPLETED"),
    SYNC_PARTIALLY_COMPLETED("SYNC_PARTIALLY_COMPLETED"),
    SYNC_INITIATED("SYNC_INITIATED"),
    PRE_SYNC_OPERATION("PRE_SYNC_OPERATION"),
    UPLOADING_DATA("UPLOADING_DATA"),
    FETCHING_DATA("FETCHING_DATA"),
    POST_SYNC_OPERATION("POST_SYNC_OPERATION"),
    ERROR("ERROR");

    private String value;

    private SyncState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isSyncRunning(SyncState syncState) {
        return (syncState != SYNC_COMPLETED && syncState != SYNC_PARTIALLY_COMPLETED && syncState != ERROR);
    }
}
