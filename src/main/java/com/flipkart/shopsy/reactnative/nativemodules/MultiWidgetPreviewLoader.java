/*
 * Seeds the multi-widget content provider with preview widgets built from a loading-state view
 * model, so a page can show something before real data arrives. setPreviewData reads serialized
 * view models from a RenderableAction's params. It deserializes them off the calling thread via
 * AsyncRunner.runAsyncSerial and calls loadPreviewWidgets. That method proceeds only when the
 * page's widget query returns an empty cursor; it then looks up the screen row id and hands the
 * converted widgets to applyWidgetBatch. applyWidgetBatch builds one ContentProviderOperation
 * batch: an optional screen insert followed by one widget insert per usable section.
 * preViewDataLoaderHandling is a separate helper that appends a delete of the page's LOADER_WIDGET
 * row to a caller's batch.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import app.event.ResponseDataEvent;

import database.WidgetRecordMappers;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;

import app.model8.WidgetSection;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.flipkart.android.configmodel.PageConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor;
import com.flipkart.shopsy.utils.AsyncRunner;

import app.serialization.provider.JsonUtils2;
import app.crash.CrashLogger;
import app.widget.converter.ProductWidgetConverter;

import java.util.ArrayList;
import java.util.List;

public class MultiWidgetPreviewLoader {

    /**
     * Appends one insert operation for a widget row to ops, and adds nothing for a section whose
     * widget is null. widget_id comes from the section's own rank, while widget_position uses the
     * caller's running rank, so the two can differ. When no screen row exists yet, screen_id is
     * first put as null and then filled by a back-reference to operation npOperationCount in the
     * same batch, which is the screen insert that applyWidgetBatch placed at index 0.
     */
    private static void insertWidgetRow(List<ContentProviderOperation> ops, WidgetSection clientData, int rank, Uri widgetKVUri, long maxIDInScreens, boolean isScreenPresent, int npOperationCount) {
        long currentTime = System.currentTimeMillis();
        if (clientData.widget != null) {
            ContentValues contentValues = new ContentValues();
            if (isScreenPresent) {
                contentValues.put("screen_id", maxIDInScreens);
            } else {
                contentValues.putNull("screen_id");
            }
            contentValues.put("widget_id", clientData.rank);
            contentValues.put("widget_type", clientData.widget.widgetType);
            contentValues.putNull("layout_details");
            contentValues.put("last_updated", currentTime);
            contentValues.put("ttl", 30000);
            contentValues.putNull("hard_ttl");
            contentValues.putNull("data_provider");
            ResponseDataEvent data = new ResponseDataEvent(clientData.widget.widgetType, clientData.widget.payload);
            // The widget type and payload are wrapped in a ResponseDataEvent and encoded into the
            // data column with the widget data adapter from WidgetRecordMappers.
            contentValues.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(data));
            contentValues.putNull("widget_data_id");

            contentValues.putNull("widget_header");
            contentValues.putNull("widget_footer");
            contentValues.putNull("widget_params");
            contentValues.putNull("widget_tracking");
            contentValues.putNull("widget_attributes");

            // widget_view_type carries the widget's widgetId, or null when that id is null or
            // empty.
            if (!TextUtils.isEmpty(clientData.widget.widgetId)) {
                contentValues.put("widget_view_type", clientData.widget.widgetId);
            } else {
                contentValues.putNull("widget_view_type");
            }

            contentValues.putNull("transient_state");
            contentValues.putNull("layout_id");

            contentValues.put("widget_position", rank);
            contentValues.putNull("expanded_from");
            //default all columnspan to full.
            contentValues.put("column_span", 12);
            //default behavior
            contentValues.put("widget_behavior", 0);
            contentValues.putNull("sticker_mapping");
            contentValues.putNull("sharedData");

            ContentProviderOperation.Builder operation = ContentProviderOperation.newInsert(widgetKVUri).withValues(contentValues);
            if (isScreenPresent) {
                ops.add(operation.build());
            } else {
                // The back-reference replaces the null screen_id with the id of the row inserted
                // by operation npOperationCount. With the screen insert at index 0, each widget
                // row gets that new screen's _id.
                ops.add(operation.withValueBackReference("screen_id", npOperationCount).build());
            }
        }
    }

    /**
     * Runs under the BaseDataProcessor class lock, so the empty check, the screen lookup and the
     * batch apply do not interleave with other code holding that lock. If widget rows already
     * exist for the page, the method returns without writing. If the widget query returns null,
     * nothing is built and the later batch call does nothing.
     */
    static void loadPreviewWidgets(Context context, BaseComponent component, String pageType, String loadingKey){
        synchronized (BaseDataProcessor.class) {
            ContentResolver resolver = context.getContentResolver();
            List<WidgetSection> widgets = null;
            Uri widgetUri = MultiWidgetContract.WidgetTable.getProcessorUri(pageType);
            Cursor widgetCursor = resolver.query(widgetUri, null, null, null, null);
            if (widgetCursor != null) {
                if (!widgetCursor.moveToFirst()) {
                    widgets = ProductWidgetConverter.convertValueToWidget(component, loadingKey);
                }else{
                    widgetCursor.close();
                    return;
                }
                widgetCursor.close();
            }
            // -1 means no screen row was found; applyWidgetBatch treats any id above -1 as an
            // existing screen.
            long screenId = -1;
            Uri screenUri = MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(pageType);
            Cursor screenCursor = resolver.query(screenUri, new String[]{"_id"}, "screen_name = ? ",
                    new String[]{pageType}, null, null);
            if (screenCursor != null) {
                if (screenCursor.moveToFirst()) {
                    // Only the first matching screen row's _id is used.
                    screenId = screenCursor.getLong(screenCursor.getColumnIndex("_id"));
                }
                screenCursor.close();
            }

            applyWidgetBatch(pageType, resolver, widgetUri, widgets, screenId);
        }
    }

    /**
     * Does nothing for a null or empty list. With no existing screen, the batch starts with a
     * screen insert in the LOADING state so that the widget rows can back-reference it.
     * npOperationCount is read before that add, so it is 0.
     */
    private static void applyWidgetBatch(String pageType, ContentResolver resolver, Uri widgetKVUri, List<WidgetSection> widgetList, long maxIDInScreens) {
        if (widgetList != null && !widgetList.isEmpty()) {
            ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
            int rank = 0;
            boolean isScreenPresent = maxIDInScreens > -1;
            int npOperationCount = 0;
            if (!isScreenPresent) {
                ContentValues contentValues = new ContentValues();
                npOperationCount = operationList.size();
                contentValues.put("NETWORK_STATE", "LOADING");
                contentValues.put("screen_name", pageType);
                contentValues.put("screen_type", "multi_widget");
                contentValues.put("force_refresh_data", 0);
                Uri uri = MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(pageType);
                ContentProviderOperation.Builder operation = ContentProviderOperation.newInsert(uri).withValues(contentValues);
                operationList.add(operation.build());
            }
            for (WidgetSection clientData : widgetList) {
                // Sections with a null widget or an empty widgetType are skipped and do not use up
                // a rank. For example, sections [valid, blank type, valid] get positions 0 and 1.
                if (clientData.widget != null && !TextUtils.isEmpty(clientData.widget.widgetType)) {
                    insertWidgetRow(operationList, clientData, rank, widgetKVUri, maxIDInScreens, isScreenPresent, npOperationCount);
                    rank++;
                }
            }
            try {
                // The whole batch is applied against the named provider authority. A
                // RemoteException or OperationApplicationException is caught and discarded, so
                // callers see no failure.
                resolver.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", operationList);
            } catch (RemoteException | OperationApplicationException ignored) {
            }
        }
    }

    /**
     * Adds to the caller's operations a delete for the first LOADER_WIDGET row in the screen's
     * widget table, matched by its _id. Nothing is added when no such row exists or the query
     * returns null, and the delete takes effect only when the caller applies its batch.
     */
    public static void preViewDataLoaderHandling(ArrayList<ContentProviderOperation> operations, String screenName, ContentResolver resolver) {
        Uri widgetUri = MultiWidgetContract.WidgetTable.getProcessorUri(screenName);
        Cursor widgetCursor = resolver.query(widgetUri, new String[]{"_id", "widget_type"}, "widget_type = ? ",
                new String[]{"LOADER_WIDGET"}, null, null);
        if (widgetCursor != null) {
            if (widgetCursor.moveToFirst()) {
                ContentProviderOperation.Builder operation = ContentProviderOperation.newDelete(widgetUri).withSelection("_id = ? ", new String[]{widgetCursor.getString(widgetCursor.getColumnIndex("_id"))});
                operations.add(operation.build());
            }
            widgetCursor.close();
        }
    }

    /**
     * Does nothing when the config manager or the multi-widget page config is missing, or when
     * disablePSVPreviewData is set. Each of the two view-model keys that holds a String schedules
     * its own serial async task, so both can run for one action. The first is deserialized as a
     * product summary and the second as a browse card; either one loads widgets for the action's
     * url with the optional loadingStateKey, which becomes null when it is not a String.
     */
    public static void setPreviewData(RenderableAction renderableAction, Context context) {
        try {
            AppConfigManager configManager = FlipkartApplication.getConfigManager();
            if (configManager != null) {
                PageConfig pageConfig = configManager.getMultiWidgetPageConfig();
                if (pageConfig != null && !pageConfig.disablePSVPreviewData) {
                    Object productPageLoadingState = renderableAction.params.get("productPageLoadingStateViewModel");
                    Object productPageLoadingStateV2 = renderableAction.params.get("productPageLoadingStateV2ViewModel");
                    Object loadingKeyObject = renderableAction.params.get("loadingStateKey");
                    String loadingKey = loadingKeyObject instanceof String ? (String) loadingKeyObject : null;
                    if (productPageLoadingState instanceof String) {
                        String pageType = renderableAction.url;
                        String serializedData = (String) productPageLoadingState;
                        AsyncRunner.runAsyncSerial(new Runnable() {
                            @Override
                            public void run() {
                                // Null or empty serialized text skips deserialization, and a
                                // result without a value loads nothing.
                                ValueWrapper<? extends BaseComponent> viewModel = !TextUtils.isEmpty(serializedData) ? JsonUtils2
                                        .getSerializer(context).deserializeProductSummaryValue(serializedData) : null;
                                if (viewModel != null && viewModel.value != null) {
                                    loadPreviewWidgets(context, viewModel.value, pageType, loadingKey);
                                }
                            }
                        });
                    }
                    if (productPageLoadingStateV2 instanceof String) {
                        String pageType = renderableAction.url;
                        String serializedData = (String) productPageLoadingStateV2;
                        AsyncRunner.runAsyncSerial(new Runnable() {
                            @Override
                            public void run() {
                                ValueWrapper<? extends BaseComponent> viewModel = !TextUtils.isEmpty(serializedData) ? JsonUtils2
                                        .getSerializer(context).deserializeBrowseCardValue(serializedData) : null;
                                if (viewModel != null && viewModel.value != null) {
                                    loadPreviewWidgets(context, viewModel.value, pageType, loadingKey);
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from reading config or params, or from scheduling, are logged instead of
            // propagated. Failures inside the async tasks are not caught here.
            CrashLogger.logException(new Throwable("PreviewData failed due to :" + e.getMessage()));
        }
    }
}
