/*
 * Deletes the legacy "ultra.db" database at most once, recording a boolean flag in key-value
 * persistence so later calls skip the delete while that flag remains stored.
 */
package com.flipkart.ultra.container.v2.helper;

import android.content.Context;

import com.flipkart.ultra.container.v2.db.persistence.KeyValuePersistence;

public class DatabaseHelper {

    private static final String OLDER_DB_NAME = "ultra.db";
    private static final String DELETED_DB_KEY = "DELETED_DB";

    public static void deleteOlderDBIfExists(Context context, KeyValuePersistence persistence) {
        if (!isOlderDatabaseDeleted(persistence)) {
            // The delete is attempted even if no such database exists, and the flag is then set
            // whatever deleteDatabase returns.
            context.deleteDatabase(OLDER_DB_NAME);
            persistence.setValue(DELETED_DB_KEY, true);
        }
    }

    private static boolean isOlderDatabaseDeleted(KeyValuePersistence persistence) {
        return persistence.getBooleanValue(DELETED_DB_KEY);
    }
}
