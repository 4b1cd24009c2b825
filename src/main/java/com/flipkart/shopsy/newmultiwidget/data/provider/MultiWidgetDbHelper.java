package com.flipkart.shopsy.newmultiwidget.data.provider;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.AppDatabase;

import com.squareup.sqldelight.android.AndroidSqliteDriver;

/**
 * Manages a local database for multi-widget data. Allows database installation and
 * version management.
 */
public class MultiWidgetDbHelper extends SupportSQLiteOpenHelper.Callback {
    /**
     * The version is also part of the file name, so 41 gives "41MultiWidget.db". A version bump
     * opens a new file, and onUpgrade and onDowngrade do nothing.
     */
    private static final int APP_DATABASE_VERSION = 41;

    public static final String databaseName = generateDatabaseName(APP_DATABASE_VERSION);

    public MultiWidgetDbHelper() {
        super(APP_DATABASE_VERSION);
    }
    public static String generateDatabaseName(int databaseVersion) {
        return databaseVersion + "MultiWidget.db";
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        AndroidSqliteDriver schemaBuilder = new AndroidSqliteDriver(db);
        AppDatabase.AppDatabaseCompanion.getSchema().create(schemaBuilder);
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        super.onOpen(db);
        // SQLite starts each connection with foreign keys off, so they are enabled on every open.
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }

    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
