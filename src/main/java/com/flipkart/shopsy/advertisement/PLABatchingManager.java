/*
 * Feeds ad events into the app's analytics batching. Each AdEvent is serialized to a JSON string
 * with the application's Serializer, parsed into a JSONObject, and added to the shared batch
 * manager under the plaAdsTag key. The constructor takes both helpers from the application object,
 * so the Context's application context must be a FlipkartApplication or the cast throws.
 */
package com.flipkart.shopsy.advertisement;

import android.content.Context;

import app.log.Logger2;

import com.flipkart.shopsy.analytics.AnalyticsBatchManager;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.evtelin.pla.models.events.AdEvent;

import org.json.JSONException;
import org.json.JSONObject;

import adtracking.AdEventBatcher;

public class PLABatchingManager implements AdEventBatcher {

    private final AnalyticsBatchManager batchManagerHelper;
    private Serializer serializer;

    public PLABatchingManager(Context context) {
        FlipkartApplication application = (FlipkartApplication) context.getApplicationContext();
        batchManagerHelper = application.getBatchManagerHelper();
        serializer = application.getSerializer();
    }

    @Override
    public void addEventToBatch(AdEvent adEvent) {
        JSONObject jsonObject = null;
        try {
            String jsonString = serializer.serialize(adEvent);
            jsonObject = new JSONObject(jsonString);

        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }

        // A parse failure leaves jsonObject null, so the event is logged and dropped instead of
        // being batched.
        if (jsonObject != null) {
            batchManagerHelper.addToBatchManager(AnalyticsBatchManager.plaAdsTag, jsonObject);
        }
    }
}
