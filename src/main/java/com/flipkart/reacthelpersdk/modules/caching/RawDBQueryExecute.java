/*
 * SQLite helper for a fixed-name database at version 1 that returns query results as JSON text.
 * runRawQuery runs a raw SQL string on the readable database, and cursorToJsonArray turns each row
 * into an object keyed by column name with every value as a string, then closes the cursor.
 */
package com.flipkart.reacthelpersdk.modules.caching;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class RawDBQueryExecute extends SQLiteOpenHelper {
    private final static String DB_NAME = "acme_react_data";
    private final static int version = 1;

    public RawDBQueryExecute(Context context) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    private JSONArray cursorToJsonArray(Cursor mCursor) {
        JSONArray resultSet = new JSONArray();
        // An empty result puts the cursor after the last row at once and gives "[]"; for SELECT 1
        // AS a, 2 AS b the output is [{"a":"1","b":"2"}].
        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
            int totalColumn = mCursor.getColumnCount();
            JSONObject rowObject = new JSONObject();
            for (int i = 0; i < totalColumn; i++) {
                if (mCursor.getColumnName(i) != null) {
                    try {
                        // A SQL NULL reads as a null string, which JSONObject.put treats as
                        // removing the key, so that column is left out of the row object; a
                        // repeated column name keeps the later value.
                        rowObject.put(mCursor.getColumnName(i), mCursor.getString(i));
                    } catch (Exception e) {

                    }
                }
            }
            resultSet.put(rowObject);
            mCursor.moveToNext();
        }
        mCursor.close();
        return resultSet;
    }

    String runRawQuery(String rawQuery) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(rawQuery, null);
        JSONArray cursorToJsonArray = cursorToJsonArray(cursor);
        return cursorToJsonArray.toString();
    }
}
