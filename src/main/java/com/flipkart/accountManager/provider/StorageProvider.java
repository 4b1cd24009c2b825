package com.flipkart.accountManager.provider;

import android.database.sqlite.SQLiteDatabase;

import com.flipkart.accountManager.database.DatabaseListener;

/**
 * StorageProvider: Exposes most of SQLiteDatabase apis and will be used solely by
 * SyncableObjectDatabaseHelper.
 */
public interface StorageProvider {
    /**
     * Lets the provider run against an injected database source instead of one built from a
     * Context.
     */
    public SQLiteDatabase getReadableDatabase();
    
    public SQLiteDatabase getWritableDatabase();


    public void removeDatabaseListener(DatabaseListener databaseListener);

    public void setDatabaseListener(DatabaseListener databaseListener);
}
