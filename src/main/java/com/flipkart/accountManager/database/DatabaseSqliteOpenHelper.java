/*
 * Opens the database file shared by every syncable class and creates or upgrades the table of the
 * class taken from its creator. The optional listener is called after this helper's own schema
 * work, so it can rely on that table already existing.
 */
package com.flipkart.accountManager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.flipkart.accountManager.contract.CreatorSyncableObject;

public class DatabaseSqliteOpenHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "Contacts.db";

    private DatabaseListener databaseListener;
    private Class syncableClass;

    public DatabaseSqliteOpenHelper(Context context, CreatorSyncableObject creatorSyncableObject) {
        // Every instance opens the same file at the same version, whatever class it serves;
        // onUpgrade runs only once the version constant is raised above the stored version.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        if (creatorSyncableObject != null) {
            syncableClass = creatorSyncableObject.getSyncableObjectClass();
        }
    }

    public DatabaseSqliteOpenHelper(Context context, CreatorSyncableObject creatorSyncableObject, DatabaseListener databaseListener) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.databaseListener = databaseListener;

        if (creatorSyncableObject != null) {
            syncableClass = creatorSyncableObject.getSyncableObjectClass();
        }
    }

    public Class getSyncableClass() {
        return syncableClass;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Without a creator there is no class, so table creation is left entirely to the listener.
        if (syncableClass != null) {
            new DatabaseHelper().onCreate(sqLiteDatabase, syncableClass);
        }

        if (databaseListener != null) {
            databaseListener.onCreate(sqLiteDatabase);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        new DatabaseHelper().onUpgrade(sqLiteDatabase, oldVersion, newVersion, syncableClass);

        if (databaseListener != null) {
            databaseListener.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
        }
    }
}
