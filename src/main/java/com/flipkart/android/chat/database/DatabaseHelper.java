/*
 * Opens the SQLite database "Chat" at version 1 and hands schema creation and upgrades to a
 * DatabaseListener set through setDatabaseListener. The listener must be set before the database
 * is first opened, because SQLiteOpenHelper runs onCreate or onUpgrade on that first open.
 */
package com.flipkart.android.chat.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.flipkart.accountManager.database.DatabaseListener;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Chat";
    private static final int DATABASE_VERSION = 1;
    private DatabaseListener databaseListener;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // With no listener set, the new database is created with no tables, and onCreate does not
        // run for it again.
        if (databaseListener != null) {
            databaseListener.onCreate(sqLiteDatabase);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (databaseListener != null) {
            databaseListener.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
        }
    }

    public void setDatabaseListener(DatabaseListener databaseListener) {
        this.databaseListener = databaseListener;
    }
}
