package com.flipkart.chat.components;

/**
 * Where a conversation or message stands against the server; the code is what is stored.
 */
public enum SyncStatus {
    NOT_SYNCED(0), QUEUED(1), SYNCING(2), SYNCED(3), ERROR(4);

    private final int code;

    SyncStatus(int code) {
        this.code = code;
    }

    /**
     * Unknown codes map to NOT_SYNCED.
     */
    public static SyncStatus from(int code) {
        for (SyncStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return NOT_SYNCED;
    }

    public int getCode() {
        return code;
    }
}
