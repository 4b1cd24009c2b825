package com.flipkart.shopsy.newmultiwidget;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;

/**
 * Deletes one widget row of a multi-widget page from the content provider, off the main thread.
 * The page's cursor observers then redraw the page without it.
 */
public class RemoveWidgetTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final long widgetId;
    private final long screenId;
    private final boolean fromSharedData;

    public RemoveWidgetTask(Fragment fragment, long widgetId, long screenId, boolean fromSharedData) {
        Context fragmentContext = fragment.getContext();
        this.context = fragmentContext != null ? fragmentContext.getApplicationContext() : null;
        this.widgetId = widgetId;
        this.screenId = screenId;
        this.fromSharedData = fromSharedData;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (context != null) {
            context.getContentResolver().delete(MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, fromSharedData), null, null);
        }
        return null;
    }
}
