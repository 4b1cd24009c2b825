/*
 * Asks the multi-widget content provider to reload one widget's data on a background thread, by
 * querying a force-update URI built from the id, the fixed "multi_widget" value and the source id.
 */
package com.flipkart.shopsy.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;

public class DataRefresher {

    public static void fetchData(final String id, final Context context, final String sourceId) {
        // The resolver is fetched on the calling thread from the application context, so the
        // runnable holds only the resolver.
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                Uri uri = MultiWidgetContract.getForceUpdateUri(id, "multi_widget", sourceId);
                // The query is issued for its side effect; the returned cursor is not read.
                resolver.query(uri, null, null, null, null);

            }
        });
    }
}
