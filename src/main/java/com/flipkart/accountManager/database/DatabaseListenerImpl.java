/*
 * Builds and upgrades the table of one syncable class through DatabaseHelper, and keeps the
 * database it is handed once creation is reported.
 */
package com.flipkart.accountManager.database;

import android.database.sqlite.SQLiteDatabase;

import com.flipkart.accountManager.contract.CreatorSyncableObject;

public class DatabaseListenerImpl implements DatabaseListener {
    private CreatorSyncableObject creatorSyncableObject;
    private SQLiteDatabase sqLiteDatabase;

    public DatabaseListenerImpl(CreatorSyncableObject creatorSyncableObject) {
        this.creatorSyncableObject = creatorSyncableObject;
    }

    public SQLiteDatabase getSqLiteDatabase() {
        // Stays null until onDatabaseCreated has been called.
        return sqLiteDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The class comes from the creator given at construction, so one listener serves a single
        // syncable class.
        new DatabaseHelper().onCreate(sqLiteDatabase, creatorSyncableObject.getSyncableObjectClass());
    }

    @Override
    public void onDatabaseCreated(SQLiteDatabase sqLiteDatabase) {
        this.sqLiteDatabase = sqLiteDatabase;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        new DatabaseHelper().onUpgrade(sqLiteDatabase, oldVersion, newVersion, creatorSyncableObject.getSyncableObjectClass());
    }
}
