/*
 * Keeps JSON strings in a SQLite table whose name the caller gives, keyed by the MD5 hex digest of
 * each caller key, with a per-row save time and TTL used to judge freshness on reads. Every
 * instance shares one static CacheDbHelper, built by the first constructor, and one static lock
 * that every public method except executeThrashing holds, so work on different tables is
 * serialized too. entryCount is an in-memory estimate, loaded once from COUNT(*) on a pool thread
 * after construction and then adjusted by writes. Each save ends with executeThrashing, which
 * deletes rows once the estimate passes maxEntries.
 */
package com.flipkart.reacthelpersdk.modules.caching;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import models.CacheEntry;
import models.CachedResponse;
import app.network.request.TimedValue;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JsonCache {

    private final String tableName;
    /**
     * Static and created only once, from the application context of the first caller; contexts
     * passed to later constructors are not used.
     */
    private static CacheDbHelper dbHelper = null;
    /**
     * Starts from the constructor's computed value and grows by the number of rows
     * executeThrashing asks to remove.
     */
    private int evictedCount = 0;
    private int maxEntries = 500;
    /**
     * Not re-read from the table after construction; saves add to it, deletes and wipes lower or
     * reset it.
     */
    private int entryCount = 0;
    /**
     * Static, so all instances, whatever their table, take turns on this one monitor.
     */
    private final static Object lock = new Object();

    public JsonCache(Context context, String tableName, int maxEntries, int trash_Factor_Percentage) {

        if (dbHelper == null) {
            dbHelper = new CacheDbHelper(context.getApplicationContext());
        }

        this.tableName = tableName;
        this.maxEntries = maxEntries;
        this.evictedCount = maxEntries * (trash_Factor_Percentage / 100);
        // Runs on AsyncTask's pool, so entryCount reads 0 until that query finishes.
        scheduleEntryCountRefresh();
    }

    /**
     * Holds this instance's monitor rather than the shared static lock while it counts rows.
     */
    private void refreshEntryCount(String tableName) {
        synchronized (this) {
            String myQuery = "SELECT  COUNT(*) FROM " + tableName;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery(myQuery, null);

            // COUNT(*) yields one row, so the else branch only sets zero when no usable cursor
            // comes back.
            if (cursor != null && cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
                cursor.moveToFirst();
                entryCount = cursor.getInt(0);
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                entryCount = 0;
            }
        }
    }

    private void scheduleEntryCountRefresh() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                refreshEntryCount(tableName);
            }
        });
    }

    /**
     * Builds a comma-separated list of '?' markers, e.g. len 3 gives "?,?,?"; the capacity len*2-1
     * is that exact length. A count below 1 throws, so methods using this fail on an empty key
     * list.
     */
    private String makePlaceholders(int len) {
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * MD5 of the input's default-charset bytes, written as lowercase hex with two digits per byte,
     * 32 characters in all; every method passes caller keys through this before they reach the
     * table.
     */
    private static String hashKey(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());

            byte byteData[] = md.digest();

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xff stops sign extension, so byte -1 becomes "ff" instead of
                // "ffffffff"; the loop below pads a value such as 0x0a to "0a".
                String hex = Integer.toHexString(0xff & byteData[i]);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Deletes the one row whose stored key equals the hash of the given key.
     */
    public void dropJSONCache(String key) throws SQLException {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String[] parameters = {String.valueOf(hashKey(key))};
            db.delete(tableName, "cache_key" + "=?", parameters);
            entryCount--;
        }
    }

    public void dropJSONCacheMultiple(List<String> keyList) throws SQLException {
        if (keyList == null)
            return;

        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String[] selectionArgs = new String[keyList.size()];

            for (int i = 0; i < keyList.size(); i++) {
                // Overwrites the caller's list with hashed keys, so the list changes after the
                // call.
                keyList.set(i, hashKey(keyList.get(i)));
            }

            keyList.toArray(selectionArgs);

            // Joins size-1 copies of "?," with a final "?", e.g. size 3 turns two NUL chars into
            // "?,?," and then "?,?,?"; an empty list gives a negative array size and throws.
            String FIELDS_QUERY = "cache_key" + " IN (" + new String(new char[keyList.size() - 1]).replace("\0", "?,") + "?)";

            db.delete(tableName, FIELDS_QUERY, selectionArgs);
        }

    }

    // Removes the entries above maxEntries from the table.
    public void executeThrashing() throws SQLException {
        // Does nothing until the estimate exceeds maxEntries, e.g. 503 against 500 removes 3 rows;
        // the save methods call this while holding the lock.
        if (entryCount > maxEntries) {
            int entriesToRemove = entryCount - maxEntries;
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            List<String> keyList = new ArrayList<>();

            // Picks entriesToRemove rows in descending order of datetime(last_Update_Time),
            // following the query's own ordering.
            String myQuery = "SELECT * FROM " + tableName + " ORDER BY " +
                    "datetime(" + "last_Update_Time" + ")" +
                    " DESC Limit " + entriesToRemove;

            Cursor cursor = db.rawQuery(myQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        keyList.add(cursor.getString(cursor.getColumnIndex("cache_key")));
                    }
                    while (cursor.moveToNext());
                    String[] selectionArgs = new String[keyList.size()];
                    keyList.toArray(selectionArgs);

                    String FIELDS_QUERY = "cache_key" + " IN (" + new String(new char[keyList.size() - 1]).replace("\0", "?,") + "?)";

                    db.delete(tableName, FIELDS_QUERY, selectionArgs);
                    // The estimate falls by the number of keys actually read; evictedCount grows
                    // by the number requested.
                    entryCount -= selectionArgs.length;
                    evictedCount += entriesToRemove;
                }
                cursor.close();
            }
        }
    }

    /**
     * Returns every row of the table with no TTL check; cacheKey holds the stored hash, not the
     * caller's key.
     */
    public List<CachedResponse> getAllResponses() throws SQLException {
        synchronized (lock) {
            List<CachedResponse> jsonArray = new ArrayList<CachedResponse>();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String query = "select * from " + tableName;

            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CachedResponse slot = new CachedResponse();
                        slot.cacheKey = cursor.getString(cursor.getColumnIndex("cache_key"));
                        slot.jsonString = cursor.getString(cursor.getColumnIndex("json_string"));
                        // last_Update_Time holds epoch milliseconds as written by the save and
                        // update methods.
                        slot.lastUpdateTime = new Date(cursor.getLong(cursor.getColumnIndex("last_Update_Time")));
                        slot.specifiedTTL = cursor.getDouble(cursor.getColumnIndex("specified_TTL"));
                        jsonArray.add(slot);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            return jsonArray;
        }

    }

    /**
     * Returns null for a null key or an expired row, but for a missing key it returns the empty
     * TimedValue made before the query, not null.
     */
    public TimedValue getJSONDataFromCache(String cacheString, double TTL) throws SQLException {
        if (cacheString == null)
            return null;

        synchronized (lock) {

            TimedValue slot = new TimedValue();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String hashedKey = hashKey(cacheString);

            String[] COLUMNS = new String[]
                    {
                            "json_string",
                            "last_Update_Time", "specified_TTL"};
            String[] parameters = {String.valueOf(hashedKey)};
            Cursor cursor = db.query(tableName,
                    COLUMNS,
                    "cache_key" + "=?",
                    parameters,
                    null,
                    null,
                    null,
                    null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    slot.label = cursor.getString(cursor.getColumnIndex("json_string"));
                    slot.timestamp = new Date(cursor.getLong(cursor.getColumnIndex("last_Update_Time")));
                    slot.amount = cursor.getDouble(cursor.getColumnIndex("specified_TTL"));
                    long lastUpdDateTime = slot.timestamp.getTime();
                    long currDateTime = new Date().getTime();
                    // Elapsed milliseconds since the last save or update; the row expires if this
                    // passes either the stored TTL or the caller's TTL. For example, saved 10000
                    // ms ago with a stored 60000 and a caller 5000 gives null.
                    double diff = currDateTime - lastUpdDateTime;
                    if (diff > slot.amount || diff > TTL) {
                        cursor.close();
                        return null;
                    }
                }
                cursor.close();
            }
            return slot;
        }
    }

    /**
     * Hashes the caller's list in place and returns only rows that were found and are still within
     * their stored TTL, in cursor order; the results carry no key, so they cannot be matched back
     * to the inputs by position.
     */
    public List<TimedValue> getJSONDataFromCacheMultiple(List<String> keyList) throws SQLException {
        if (keyList == null)
            return null;

        synchronized (lock) {

            List<TimedValue> jsonArray = new ArrayList<TimedValue>();
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String FIELDS_QUERY = "cache_key" + " in (" + makePlaceholders(keyList.size()) + ")";

            String hashedKey;
            for (int i = 0; i < keyList.size(); i++) {
                hashedKey = hashKey(keyList.get(i));
                keyList.set(i, hashedKey);
            }

            String[] parameters = keyList.toArray(new String[keyList.size()]);
            Cursor cursor = db.query(tableName, null, FIELDS_QUERY, parameters, null, null, null);

            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    do {
                        TimedValue slot = new TimedValue();
                        slot.label = cursor.getString(cursor.getColumnIndex("json_string"));
                        slot.timestamp = new Date(cursor.getLong(cursor.getColumnIndex("last_Update_Time")));
                        slot.amount = cursor.getDouble(cursor.getColumnIndex("specified_TTL"));
                        long lastUpdDateTime = slot.timestamp.getTime();
                        long currDateTime = new Date().getTime();
                        double diff = currDateTime - lastUpdDateTime;
                        // Only the stored TTL is checked here; this method takes no caller TTL.
                        if (diff <= slot.amount) {
                            jsonArray.add(slot);
                        }

                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
            return jsonArray;


        }
    }

    /**
     * Returns the stored JSON whatever its age, or null when the key is null or has no row.
     */
    public String getJSONString(String key) throws SQLException {
        if (key == null)
            return null;

        synchronized (lock) {
            String jsonData = null;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String hashedKey = hashKey(key);

            String[] COLUMNS = new String[]{"json_string"};
            String UNIQUE_ID_QUERY = "cache_key" + "=?";
            String[] parameters = {String.valueOf(hashedKey)};
            Cursor cursor = db.query(tableName, COLUMNS, UNIQUE_ID_QUERY, parameters, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    jsonData = cursor.getString(cursor.getColumnIndex("json_string"));
                }
                cursor.close();
            }
            return jsonData;
        }
    }

    public void saveJSONDataToCache(String cacheString, String jsonData, double cacheTTL) throws SQLException {

        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("cache_key", hashKey(cacheString));
            contentValues.put("json_string", jsonData);
            contentValues.put("specified_TTL", cacheTTL);
            long now = System.currentTimeMillis();
            contentValues.put("last_Update_Time", new Date(now).getTime());
            // A save under an existing hashed key replaces that row, which resets its time and
            // TTL.
            db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            entryCount++;
            executeThrashing();

        }
    }

    public void saveJSONDataToCacheMultiple(List<CacheEntry> data) throws SQLException {
        if (data == null)
            return;

        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // One ContentValues serves every row; each pass puts all four columns, so no value
            // from the previous entry carries over.
            ContentValues contentValues = new ContentValues();

            for (int i = 0; i < data.size(); i++) {
                contentValues.put("cache_key", hashKey(data.get(i).cacheString));
                contentValues.put("json_string", data.get(i).data);
                contentValues.put("specified_TTL", data.get(i).specified_TTL);
                // Each row is stamped with the time of its own pass through the loop.
                contentValues.put("last_Update_Time", new Date(System.currentTimeMillis()).getTime());

                db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }

            entryCount += data.size();
            executeThrashing();
        }
    }

    /**
     * Only refreshes the row's update time, which starts its TTL window again; the hash is hex
     * digits, so the quoted literal holds no quote marks.
     */
    public void updateJSONData(String key) throws SQLException {

        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            contentValues.put("last_Update_Time", new Date(System.currentTimeMillis()).getTime());
            String hashedKey = hashKey(key);

            String FIELDS_QUERY = "cache_key" + " = " + "'" + hashedKey + "'";

            db.update(tableName, contentValues, FIELDS_QUERY, null);


        }
    }

    public void updateJSONDataMultiple(List<String> keyList) throws SQLException {
        if (keyList == null)
            return;

        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String FIELDS_QUERY = "cache_key" + " in (" + makePlaceholders(keyList.size()) + ")";

            for (int i = 0; i < keyList.size(); i++) {
                // The caller's list is overwritten with hashed keys.
                keyList.set(i, hashKey(keyList.get(i)));
            }

            ContentValues contentValues = new ContentValues();

            // Each pass overwrites the same single column, so every matched row gets the time
            // written on the last pass.
            for (int i = 0; i < keyList.size(); i++) {
                contentValues.put("last_Update_Time", new Date(System.currentTimeMillis()).getTime());
            }

            String[] parameters = keyList.toArray(new String[keyList.size()]);

            db.update(tableName, contentValues, FIELDS_QUERY, parameters);
        }
    }

    /**
     * Empties this instance's table but keeps the table itself, and resets the estimate to zero.
     */
    public void wipeAll() throws SQLException {

        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String myQuery = "delete from " + tableName;

            db.execSQL(myQuery);
            entryCount = 0;
        }
    }
}
