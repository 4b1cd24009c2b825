package com.flipkart.shopsy.newmultiwidget.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import app.action2.ActionUtils;
import app.cart.model.NavigationData;

/**
 * Turns a Rome navigation into the MAPI action that opens its screen, off the main thread.
 * Callers take the action in onPostExecute; a missing navigation gives null.
 */
public class BottomSheetTask extends AsyncTask<NavigationData, Void, RenderableAction> {
    protected final Context context;

    public BottomSheetTask(Context context) {
        this.context = context;
    }

    @Override
    protected RenderableAction doInBackground(NavigationData... params) {
        NavigationData navigationData = params != null && params.length > 0 ? params[0] : null;
        return navigationData != null ? ActionUtils.getMapiFromRomeAction(navigationData) : null;
    }
}
