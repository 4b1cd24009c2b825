/*
 * Shared helpers for page data processors that record a screen's network state and TTLs in the
 * multi-widget screen table through batched ContentProvider operations. Subclasses implement
 * fetchPageData, can build a Call2 with fetchPageResponse, and report progress with setScreenState
 * or upsertScreenTable. Writes that read then write, or that batch several operations, lock on
 * BaseDataProcessor.class, which other processors also take, so these screen-row writes do not
 * interleave. Every batch goes through applyBatch, which turns provider failures into an empty
 * result array instead of an exception.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import app.cart.model.ApiEnvelope;
import app.log.Logger2;
import app.model8.DetailContainer;
import app.crash.CrashLogger;
import app.model.page2.StateWrapper;
import app.session.Call2;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.MultiWidgetScreenTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.reactnative.nativemodules.MultiWidgetPreviewLoader;
import com.flipkart.shopsy.utils.URLUtils;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseDataProcessor implements PageDataProcessor {

    /**
     * Appends an update keyed by screen_name but does not apply it; the caller applies the list
     * later. An empty or null error sets error_message to NULL, and only a LOADED state, in any
     * letter case, stamps last_layout_call_time with the current time.
     */
    void addScreenStateOperation(String screenName, String state, ArrayList<ContentProviderOperation> operations,String error) {
        ContentValues values = new ContentValues();
        values.put("NETWORK_STATE", state);
        values.put("screen_name", screenName);
        if (TextUtils.isEmpty(error)) {
            values.putNull("error_message");
        } else {
            values.put("error_message", error);
        }

        if ("LOADED".equalsIgnoreCase(state)) {
            values.put("last_layout_call_time", System.currentTimeMillis());
        }
        String[] selectionArgs = new String[1];
        selectionArgs[0] = screenName;
        operations.add(ContentProviderOperation.newUpdate(MultiWidgetScreenTable.buildScreenUri(screenName)).withSelection("screen_name = ? ", selectionArgs).withValues(values).build());
    }

    /**
     * On RemoteException or OperationApplicationException this logs and reports the error, then
     * returns an empty array, so callers test length == 0 to detect failure. Other runtime
     * exceptions still propagate.
     */
    protected ContentProviderResult[] applyBatch(ContentResolver contentResolver, ArrayList<ContentProviderOperation> operations) {
        try {
            return contentResolver.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", operations);
        } catch (RemoteException | OperationApplicationException e) {
            Logger2.printStackTrace(e);
            CrashLogger.logException(e);
            return new ContentProviderResult[0];
        }
    }

    /**
     * With both servicePath and path set, a full URL is built with URLUtils and sent with an empty
     * header map; otherwise the page is fetched by state and page name alone. When isSecure is
     * true, the secure variant's call replaces the first one. Nothing is enqueued here.
     */
    Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> fetchPageResponse(StateWrapper stateWrapper, String pageName, boolean isSecure, String servicePath, String path) {
        Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> call = null;

        if (servicePath != null && path != null) {
            String pageUrl = URLUtils.getFullUrl(servicePath, path, isSecure);
            HashMap<String, String> headers = new HashMap<>();
            call = FlipkartApplication.getMAPIHttpService().fetchPageData(pageUrl, stateWrapper, pageName, headers);
            if (isSecure) {
                call = FlipkartApplication.getMAPIHttpService().secureFetchPageData(pageUrl, stateWrapper, pageName, headers);
            }
        } else {
            call = FlipkartApplication.getMAPIHttpService().fetchPageData(stateWrapper, pageName);
            if (isSecure) {
                call = FlipkartApplication.getMAPIHttpService().secureFetchPageData(stateWrapper, pageName);
            }
        }
        return call;
    }

    @Override
    public abstract void fetchPageData(Context context, ContentResolver contentResolver, Uri uri, boolean isSecure);

    /**
     * Upserts with no back TTL, since 0 leaves that column unset, and a hard TTL of
     * Integer.MAX_VALUE.
     */
    void updateScreenTable(ContentResolver contentResolver, String screenName, String screenType, String stateName, int pageTTL) {
        upsertScreenTable(contentResolver, screenName, screenType, stateName, pageTTL, 0, Integer.MAX_VALUE);
    }

    /**
     * Every call resets force_refresh_data to 0. page_back_ttl is written only when it is nonzero,
     * so passing 0 on an update keeps the stored value.
     */
    void upsertScreenTable(ContentResolver contentResolver, String screenName, String screenType, String state, int pageTTL, int pageBackTTL, int pageHardTTL) {

        ContentValues values = new ContentValues();
        values.put("NETWORK_STATE", state);
        values.put("screen_name", screenName);
        values.put("screen_type", screenType);
        values.put("page_ttl", pageTTL);
        if (pageBackTTL != 0) {
            values.put("page_back_ttl", pageBackTTL);
        }
        values.put("page_hard_ttl", pageHardTTL);
        values.put("force_refresh_data", 0);

        Cursor screensCursor;

        String selection = "screen_name = ? ";
        String[] selectionArgs = new String[1];
        selectionArgs[0] = screenName;

        // The existence query and the write share one class-wide lock, so two processors cannot
        // both see no row and both insert it.
        synchronized (BaseDataProcessor.class) {
            screensCursor = contentResolver.query(MultiWidgetScreenTable.processorUri(screenName), MultiWidgetProviderUtils.getScreenIdProjection(), selection, selectionArgs, null);

            ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);

            // A null cursor adds no operation, and the empty batch is still applied.
            if (screensCursor != null) {
                if (screensCursor.moveToFirst()) {
                    operations.add(ContentProviderOperation.newUpdate(MultiWidgetScreenTable.buildScreenUri(screenName)).withSelection("screen_name = ? ", selectionArgs).withValues(values).build());
                } else {
                    operations.add(ContentProviderOperation.newInsert(MultiWidgetScreenTable.buildScreenUri(screenName)).withValues(values).build());
                }
                screensCursor.close();
            }

            applyBatch(contentResolver, operations);
        }
    }

    void setScreenState(ContentResolver contentResolver, String screenName, String state) {
        setScreenStateWithMessage(contentResolver, screenName, state, null);
    }

    /**
     * On ERROR, MultiWidgetPreviewLoader receives the same operations list before it is applied,
     * so its changes and the state update go through one applyBatch call.
     */
    void setScreenStateWithMessage(ContentResolver contentResolver, String screenName, String state, String error) {
        synchronized (BaseDataProcessor.class) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
            addScreenStateOperation(screenName, state, operations,error);
            if ("ERROR".equalsIgnoreCase(state)) {
                MultiWidgetPreviewLoader.preViewDataLoaderHandling(operations, screenName, contentResolver);
            }
            applyBatch(contentResolver, operations);
        }
    }

    protected void initScreenTable(ContentResolver contentResolver, String screenName, String screenType, final String state) {
        // Uses a page TTL of 30000 with the other defaults of updateScreenTable.
        updateScreenTable(contentResolver, screenName, screenType, state, 30000);
    }

}
