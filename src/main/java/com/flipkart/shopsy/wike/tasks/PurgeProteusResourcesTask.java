/*
 * Background task that empties the Proteus layout, widget data, page context and page layout
 * tables. doInBackground returns any exception instead of throwing it. onPostExecute then
 * dispatches on the main thread to onError, which logs the exception wrapped in
 * PurgeFailedException, or to onSuccess.
 */
package com.flipkart.shopsy.wike.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.flipkart.mapi.model.wike.ProteusLayoutResponse;
import database.DatabaseManager;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.wike.database.PageContextData;
import com.flipkart.shopsy.wike.database.PageLayoutData;
import com.flipkart.shopsy.wike.database.WidgetPersistentData;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class PurgeProteusResourcesTask extends AsyncTask<Void, Void, Exception> {
    /**
     * Wraps the original cause so the logged exception carries a fixed message plus the underlying
     * error.
     */
    public static class PurgeFailedException extends Throwable {
        PurgeFailedException(Throwable cause) {
            super("PurgeProteusResourcesTask Failed.", cause);
        }
    }

    private final Context context;

    public PurgeProteusResourcesTask(Context context) {
        this.context = context;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        Thread.currentThread().setName("PurgeProteusResourcesTask");
        try {
            ConnectionSource connectionSource = DatabaseManager.getHelper(context).getConnectionSource();
            // The tables are cleared in this order; if one clear throws, the tables after it keep
            // their rows.
            TableUtils.clearTable(connectionSource, ProteusLayoutResponse.class);
            TableUtils.clearTable(connectionSource, WidgetPersistentData.class);
            TableUtils.clearTable(connectionSource, PageContextData.class);
            TableUtils.clearTable(connectionSource, PageLayoutData.class);
            return null;
        } catch (Exception e) {
            // Returning the exception hands it to onPostExecute on the main thread.
            return e;
        }
    }

    public void onError(Exception e){
        AppLogger.logException(new PurgeFailedException(e));
    }

    @Override
    protected void onPostExecute(Exception exception) {
        super.onPostExecute(exception);
        if (exception != null){
            onError(exception);
        } else {
            onSuccess();
        }
    }

    /**
     * Does nothing here and is meant to be overridden by callers that need to react to a
     * successful purge.
     */
    public void onSuccess(){

    }
}
