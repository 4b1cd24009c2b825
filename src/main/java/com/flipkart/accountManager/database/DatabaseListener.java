/*
 * Callbacks that an open helper forwards for schema creation, for upgrades, and for handing over
 * the opened database.
 */
package com.flipkart.accountManager.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseListener {
    void onCreate(SQLiteDatabase sqLiteDatabase);

    void onDatabaseCreated(SQLiteDatabase sqLiteDatabase);

    void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);
}
