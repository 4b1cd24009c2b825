/*
 * Creates the SQLite database behind the JSON cache, with one table of text keys, JSON text, an
 * integer update time and a real TTL; any version change drops that table and recreates it empty.
 */
package com.flipkart.reacthelpersdk.modules.caching;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {

    CacheDbHelper(Context context) {
        // Fixed database name at version 1; raising the version makes onUpgrade run, which
        // discards every cached row.
        super(context, "flipkart_react_cache", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With cache_key as primary key, a second row with the same key conflicts, which the
        // cache's replace-on-conflict inserts rely on.
        String dataTable = "CREATE TABLE IF NOT EXISTS " + "cache_details_datatable" + "(" +
                "cache_key" + " TEXT PRIMARY KEY" + "," +
                "json_string" + " TEXT" + "," +
                "last_Update_Time" + " INTEGER" + "," +
                "specified_TTL" + " REAL" + ")";

        db.execSQL(dataTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        String dropTable = "DROP TABLE IF EXISTS " + "cache_details_datatable";

        db.execSQL(dropTable);

        // Create tables again
        onCreate(db);
    }
}
