/*
 * Keeps one SQLiteOpenHelper per process for the UltraRKStorage database, whose single table maps
 * text keys to non-null text values. getInstance creates it lazily and is synchronized, so
 * concurrent first calls still share one helper. Any change of schema version drops the table and
 * recreates it, which loses every stored value.
 */
package com.flipkart.ultra.container.v2.reactpackages.asyncstorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The key-value store of the mini-apps' pages, kept apart from the app's own. At logout it is
 * emptied and closed.
 */
public class UltraReactDatabaseSupplier extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "UltraRKStorage";
    public static final String TABLE_CATALYST = "catalystLocalStorage";
    private static UltraReactDatabaseSupplier instance;

    private UltraReactDatabaseSupplier(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    public static synchronized UltraReactDatabaseSupplier getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the singleton does not hold on to the
            // activity or other short-lived context passed in.
            instance = new UltraReactDatabaseSupplier(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CATALYST + " (key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATALYST);
        onCreate(db);
    }

    public synchronized void clearAndCloseDatabase() {
        // A null where clause deletes every row, and this happens before the helper is closed.
        getWritableDatabase().delete(TABLE_CATALYST, null, null);
        close();
    }
}
