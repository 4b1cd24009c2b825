/*
 * Shared constants: URI query keys that act as write flags, account metadata keys, column and
 * table names, the URI scheme and default authority, and one SQLite statement.
 */
package com.flipkart.accountManager.contract;

/**
 * Common Constants used through out the sync module
 */
public class SyncContract {
    // Query keys
    public static final String KEY_QUERY_REPLACE = "replaceIfAlreadyInserted";
    public static final String KEY_QUERY_UPDATE_OR_INSERT = "insertOrUpdate";
    public static final String KEY_QUERY_AUTO_UPDATE = "autoUpdate";
    public static final String KEY_QUERY_SERVER_INSERT = "serverInsert";
    public static final String KEY_QUERY_SERVER_UPDATE_OR_INSERT = "serverUpdateOrInsert";

    // Account metadata
    public static final String KEY_ACCOUNT_LAST_GENERATED_ID = "lastGeneratedId";
    public static final String KEY_ACCOUNT_LAST_KNOWN_TIMESTAMP = "lastKnownTimestamp";

    // Request Ids
    public static final Integer REQUEST_ID_GET_SERVER_DATA = 1000;

    // Columns
    public static final String COLUMN_BATCH_ID = "BatchId";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_CHANGE_STATUS = "ChangeStatus";
    public static final String COLUMN_SYNC_STATUS = "SyncStatus";
    public static final String COLUMN_IS_VALID = "IsValid";
    /**
     * Same text as COLUMN_SYNC_STATUS, so a value stored under this key lines up with that column.
     */
    public static final String KEY_SYNC_STATUS = "SyncStatus";
    public static final String COLUMN_ACCOUNT = "Account";

    // Table names
    public static final String TABLE_SYNC_STATE = "SyncState";

    public static final String SCHEME = "content";

    public static final String BASE_AUTHORITY = "com.flipkart.provider";

    /**
     * SQLite's changes() returns how many rows the most recent INSERT, UPDATE or DELETE on the
     * same connection modified.
     */
    public static final String QUERY_CURRENT_CHANGES = "select changes();";
}
