/*
 * Background task that saves a map of Proteus layouts into the local database in one SQLite
 * transaction. Each map key becomes the layout's id before the row is inserted or updated.
 */
package com.flipkart.shopsy.wike.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.flipkart.mapi.model.wike.ProteusLayoutResponse;
import database.DatabaseManager;

import java.util.Map;

public class StoreLayoutTask extends AsyncTask<Map<String, ProteusLayoutResponse>, Void, Boolean> {
    private Context context;

    public StoreLayoutTask(Context context){
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Map<String, ProteusLayoutResponse>... params) {
        // Only the first map argument is used, and a null or absent map does no database work.
        if(params != null && params.length > 0 && params[0] != null){
            Thread.currentThread().setName("StoreLayoutTask");
            SQLiteDatabase database = DatabaseManager.getHelper(context).getWritableDatabase();
            database.beginTransaction();
            try {
            for (Map.Entry<String, ProteusLayoutResponse> entry : params[0].entrySet()) {
                ProteusLayoutResponse value = entry.getValue();
                // Copying the key into layoutId makes the map key the row's identity, so saving
                // the same key again updates the existing row.
                value.layoutId = entry.getKey();
                DatabaseManager.getHelper(context).getProteusLayoutRuntimeDao().
                        createOrUpdate(value);
            }
            // Reached only if every write succeeded; otherwise endTransaction rolls back all
            // writes from this run.
            database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        // Returns true on every normal exit, including when no map was given.
        return true;
    }
}
