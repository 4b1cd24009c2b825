/*
 * Loads guided nav data for a screen and stores it on the screen row and on each matching widget
 * row. fetchPageData passes the URI to loadTooltipData, which reads screen_url, screenId and the
 * last path segment as the screen name, and requests tooltip data only when screen_url is
 * non-empty. When the update arrives, saveCyvaLor checks the response and ids. It then builds one
 * screen-row update plus one widget update per map key and applies them in a single batch under
 * the BaseDataProcessor class lock. Each factory create call returns a new processor.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import app.cart.model.ApiEnvelope;
import app.log.Logger2;
import app.network3.ResultCallback2;
import cyvalor.CyvaLorItem;
import models.CyvaLorResponse;
import app.session.Call2;
import app.model.page2.StateWrapper;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.MultiWidgetScreenTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.WidgetTable;
import database.WidgetRecordMappers;
import app.event.PageCursorMapper;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CyvaLorDataProcessor extends BaseDataProcessor {

    /**
     * Builds guided_nav URIs through getCyvaLorUri, using an empty screen name when none is given.
     */
    static class CyvaLorProcessorFactory implements ProcessorBuilder {
        CyvaLorProcessorFactory() {
        }

        @Override
        public Uri buildUri(Bundle params) {
            String screenName = params.getString("screenName");
            if (screenName == null) {
                screenName = "";
            }
            return MultiWidgetContract.getCyvaLorUri(screenName, getType());
        }

        @Override
        public PageDataProcessor create() {
            return new CyvaLorDataProcessor();
        }

        @Override
        public PageDataProcessor create(Handler handler) {
            return create();
        }

        @Override
        public String getType() {
            return "guided_nav";
        }
    }

    /**
     * Private, so instances come only from the nested factory.
     */
    private CyvaLorDataProcessor() {
    }

    /**
     * Creates the metadata map if absent and writes a fresh UUID under GN_RANDOM_ID on each call,
     * replacing any earlier value.
     */
    private void addRandomId(CyvaLorItem element) {
        if (element.metadata == null) {
            element.metadata = new HashMap<>(1);
        }
        element.metadata.put("GN_RANDOM_ID", UUID.randomUUID().toString());
    }

    private void loadTooltipData(final Uri uri, final ContentResolver resolver) {

        String screenUrl = uri.getQueryParameter("screen_url");
        final String screenId = uri.getQueryParameter("screenId");

        // The screen name comes from the URI path, not from a query parameter; saveCyvaLor drops
        // the response if the name is empty.
        final String screenName = uri.getLastPathSegment();
        if (!TextUtils.isEmpty(screenUrl)) {
            StateWrapper wrapper = new StateWrapper();
            wrapper.name = screenUrl;
            Call2<ApiEnvelope<CyvaLorResponse>, ApiEnvelope<Object>> call = FlipkartApplication.getMAPIHttpService().fetchTooltipData(wrapper);
            ResultCallback2<CyvaLorResponse, Object> resultCallback2 = new ResultCallback2<CyvaLorResponse, Object>() {

                // Only performUpdate persists data; onSuccess does nothing and no error handler is
                // overridden here.
                @Override
                public void performUpdate(CyvaLorResponse response) {
                    saveCyvaLor(resolver, screenId, screenName, response);
                }

                @Override
                public void onSuccess(CyvaLorResponse value) {
                }
            };
            call.enqueue(resultCallback2);
        }
    }

    private Uri getAllWidgetsUri(String screenName) {
        return WidgetTable.getUriForAllWidgetsOfScreen(screenName);
    }

    private Uri getScreenUri(String screenName) {
        return MultiWidgetScreenTable.buildScreenUri(screenName);
    }

    private void saveCyvaLor(ContentResolver resolver, String screenId, String screenName, CyvaLorResponse response) {
        synchronized (BaseDataProcessor.class) {
            // Nothing is written for a null response or map, or for an empty screenId or
            // screenName, so no partial batch is applied.
            if (response == null || response.tooltipMap == null || TextUtils.isEmpty(screenId) || TextUtils.isEmpty(screenName)) {
                return;
            }
            ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
            buildCyvaLorUpdate(response.tooltipMap, screenName, operations);
            buildCyvaLorElementUpdates(response.tooltipMap, screenId, screenName, operations);
            ContentProviderResult[] results = applyBatch(resolver, operations);

            // An empty result array is what applyBatch returns on failure, so this only logs a
            // throwable and does not throw.
            if (results.length == 0) {
                Logger2.printStackTrace(new Throwable("not able to insert guided nav data"));
            }
        }
    }

    // Stores the whole guided nav map on the screen row.
    private void buildCyvaLorUpdate(Map<String, List<CyvaLorItem>> navItems, String screenName, ArrayList<ContentProviderOperation> operations) {
        // Ids are assigned before the map is encoded, so the encoded screen value carries them.
        for (Map.Entry<String, List<CyvaLorItem>> entry : navItems.entrySet()) {
            List<CyvaLorItem> tooltipElements = entry.getValue();
            for (int i = 0; i < tooltipElements.size(); i++) {
                addRandomId(tooltipElements.get(i));
            }
        }
        ContentValues values = new ContentValues();
        // The whole map, every key and list, goes into guided_nav_list of the row whose
        // screen_name matches.
        values.put("guided_nav_list", PageCursorMapper.Companion.getCyvaLorListAdapter().encode(navItems));
        operations.add(ContentProviderOperation.newUpdate(getScreenUri(screenName)).withValues(values).withSelection("screen_name = ? ", new String[]{screenName}).build());
    }

    /**
     * Adds one update per map entry, matching the key as element_id within screenId and encoding
     * only that entry's list. For a map with keys "a" and "b", two widget updates follow the
     * screen update.
     */
    private void buildCyvaLorElementUpdates(Map<String, List<CyvaLorItem>> navItems, String screenId, String screenName, ArrayList<ContentProviderOperation> operations) {
        for (Map.Entry<String, List<CyvaLorItem>> entry : navItems.entrySet()) {
            ContentValues values = new ContentValues(1);
            List<CyvaLorItem> tooltipElements = entry.getValue();
            // This pass runs after the screen value was encoded, so each item gets a new
            // GN_RANDOM_ID here that replaces, in memory, the one set earlier.
            for (int i = 0; i < tooltipElements.size(); i++) {
                addRandomId(tooltipElements.get(i));
            }
            values.put("guided_nav_list", WidgetRecordMappers.Companion.getCyvaLorListAdapter().encode(tooltipElements));
            // String.valueOf turns a null key into the text "null" instead of throwing.
            operations.add(ContentProviderOperation.newUpdate(getAllWidgetsUri(screenName)).withValues(values).withSelection("screen_id = ?  AND element_id = ? ", new String[]{screenId, String.valueOf(entry.getKey())}).build());
        }
    }

    @Override
    public void fetchPageData(Context context, ContentResolver resolver, Uri uri, boolean isSecure) {
        loadTooltipData(uri, resolver);
    }

}
