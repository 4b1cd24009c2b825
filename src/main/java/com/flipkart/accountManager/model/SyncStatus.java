package com.flipkart.accountManager.model;

/**
 * SyncStatus: Syncing status related to an object.
 */
public enum SyncStatus {
    /**
     * Each stored value string equals the constant name.
     */
    SYNCED("SYNCED"), NOT_SYNCED("NOT_SYNCED"), QUEUED("QUEUED");

    private String value;

    private SyncStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
