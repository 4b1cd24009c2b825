package com.flipkart.shopsy.newmultiwidget.data.provider;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import com.squareup.sqldelight.android.AndroidSqliteDriver;

/**
 * Manages a local database for multi-widget data. Allows database installation and
 * version management.
 */
@Instrumented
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
        // A SQLiteDatabase goes through the instrumentation wrapper.
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            if (!((Object) db instanceof SQLiteDatabase)) {
                db.execSQL("PRAGMA foreign_keys=ON;");
            } else {
                SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), "PRAGMA foreign_keys=ON;");
            }
        }

    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
