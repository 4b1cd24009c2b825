/*
 * Queues breadcrumb events on disk and sends them to the server in batches. pushEvent wraps each
 * event with a shared tag and hands it to a BatchManager, whose tape-persisted strategy groups
 * events by count or time. Ready batches go to a SafeBatchQueue, which calls the network listener
 * built in the constructor. That listener turns a batch into a BreadcrumbBatchRequest, sends it,
 * maps per-item errors in the reply back to events by index, and reports the outcome through the
 * library callback. An optional UltraView, set with setUltraView, receives the collected error
 * text in dev mode.
 */
package com.flipkart.shopsy.ultra.breadcrumbs;

import app.cart.model.ApiEnvelope;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.ValueCallback;

import app.analytics2.SafeBatchQueue;
import api.ApiCallback;
import app.crash.CrashLogger;
import error.ErrorInfo;
import app.session.Call2;
import app.serialization.provider.JsonUtils2;
import adapters.TrackingAdapter;

import com.flipkart.android.configmodel.WebConfig;
import com.flipkart.batching.BatchManager;
import com.flipkart.batching.core.Batch;
import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.gson.GsonSerializationStrategy;
import com.flipkart.batching.listener.NetworkPersistedBatchReadyListener;
import com.flipkart.batching.strategy.BatchingStrategies;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.ultra.container.v2.engine.views.UltraView;

import ultramodel.BreadcrumbBatchRequest;
import ultramodel.BreadcrumbEvent;

import items.Item;
import items.ItemList;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class BreadcrumbAnalyticsManager {

    /**
     * Shared tag for every event pushed here; the same tag keys the tape-persisted store of the
     * batching strategy.
     */
    private static final Tag analyticsTag = new Tag("ultra-analytics");

    /**
     * Set through setUltraView and read from the network callback; it may stay null, and then
     * dev-mode error text is not shown.
     */
    private UltraView ultraView;
    /**
     * Built once in the constructor; pushEvent and flushEvents both go through it.
     */
    private BatchManager batch;

    /**
     * Builds the serializer, then the network listener, then the persisted queue, then the batch
     * manager, since each step uses the one before it; the same handler is given to both the queue
     * and the manager.
     */
    public BreadcrumbAnalyticsManager(Context context, AppConfigManager appConfigManager, Handler handler) {

        WebConfig.SyncSettings.SyncBatchConfig batchConfig = appConfigManager.getUltraAnalyticsBatchConfig();

        // Without a server config the values fall back to 300000 ms (5 * 60 * 1000) and 5 events;
        // a config replaces both.
        long batchTimeInMs = batchConfig != null ? batchConfig.syncBatchTime : 5 * 60 * 1000;
        int batchSize = batchConfig != null ? batchConfig.syncBatchSize : 5;

        // Ultra release builds force a batch size of 1, whatever the config says, so each pushed
        // event makes its own batch.
        if (FlipkartApplication.isUltraReleaseBuild) {
            batchSize = 1;
        }

        // One adapter serves both as the serializer's data adapter and as the registered subtype
        // adapter, so persisted events round-trip through BreadcrumbEventDataAdapter.
        BreadcrumbEventDataAdapter dataAdapter = new BreadcrumbEventDataAdapter(JsonUtils2.getSerializer(context).getGson());

        GsonSerializationStrategy<BreadcrumbEventData, Batch<BreadcrumbEventData>> batchSerializer =
                new GsonSerializationStrategy<>(dataAdapter, null);
        batchSerializer.registerDataSubTypeAdapters(BreadcrumbEventData.class, dataAdapter);

        NetworkPersistedBatchReadyListener.NetworkBatchListener<BreadcrumbEventData, Batch<BreadcrumbEventData>> networkListener =
                new NetworkPersistedBatchReadyListener.NetworkBatchListener<BreadcrumbEventData, Batch<BreadcrumbEventData>>() {
                    @Override
                    public void performNetworkRequest(Batch<BreadcrumbEventData> batch,
                                                      ValueCallback<NetworkPersistedBatchReadyListener.NetworkRequestResponse> callback) {

                        // batchRequest is captured so the callbacks can map server item ids back
                        // to the events in the order they were sent.
                        BreadcrumbBatchRequest batchRequest = buildBatchPayload(batch.getDataCollection());
                        FlipkartApplication.getMAPIHttpService()
                                .sendUltraBreadcrumbEvents(batchRequest)
                                .enqueue(new ApiCallback<ApiEnvelope<ItemList>, ApiEnvelope<Object>>() {
                                    @Override
                                    public void onSuccess(Call2<ApiEnvelope<ItemList>, ApiEnvelope<Object>> call2, Response<ApiEnvelope<ItemList>> response) {

                                        ApiEnvelope<ItemList> body = response.body();
                                        ItemList itemList = body != null ? body.response : null;

                                        List<BreadcrumbEvent> events = batchRequest.eventsList;

                                        // Each reply item names an error for one event, and itemId
                                        // is that event's index in eventsList. With 3 events,
                                        // itemId 2 maps to the third event, while itemId 3, a null
                                        // id or a null name is skipped.
                                        if (itemList != null && itemList.items != null && events != null) {
                                            StringBuilder errorMessage = new StringBuilder();

                                            for (Item item : itemList.items) {
                                                if (item == null ||item.itemId == null
                                                        || item.itemId.intValue() >= events.size()
                                                        || item.name == null)
                                                    continue;

                                                BreadcrumbEvent event = events.get(item.itemId.intValue());
                                                // Release builds report each error through
                                                // TrackingAdapter; other builds collect one line per
                                                // error in the form "<name> for client <clientId>".
                                                if (FlipkartApplication.isReleaseBuild)
                                                    TrackingAdapter.onBreadcrumbError(context, event.clientId, item.name);
                                                else {
                                                    errorMessage.append(item.name);
                                                    errorMessage.append(" for client ");
                                                    errorMessage.append(event.clientId);
                                                    errorMessage.append("\n");
                                                }
                                            }

                                            // The collected text reaches the view only on an ultra
                                            // release build that is not a release build, and only
                                            // after setUltraView has been called.
                                            if (FlipkartApplication.isUltraReleaseBuild
                                                    && !FlipkartApplication.isReleaseBuild
                                                    && ultraView != null)
                                                ultraView.showErrorMessageInDevMode(errorMessage.toString());
                                        }

                                        // Any successful HTTP reply, even one that lists per-event
                                        // errors, is reported to the queue as true with HTTP 200.
                                        NetworkPersistedBatchReadyListener.NetworkRequestResponse networkResult =
                                                new NetworkPersistedBatchReadyListener.NetworkRequestResponse(true, HttpURLConnection.HTTP_OK);
                                        callback.onReceiveValue(networkResult);
                                    }

                                    @Override
                                    public void onFailure(Call2<ApiEnvelope<ItemList>, ApiEnvelope<Object>> call2, ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                                        int code = errorInfo.errorCode;
                                        // An error code of -1 or 999 yields false and any other
                                        // code yields true; the code itself is passed along either
                                        // way.
                                        boolean shouldRetry = code != -1 && code != 999;

                                        NetworkPersistedBatchReadyListener.NetworkRequestResponse networkResult =
                                                new NetworkPersistedBatchReadyListener.NetworkRequestResponse(shouldRetry, code);
                                        callback.onReceiveValue(networkResult);
                                    }

                                    @Override
                                    public void performUpdate(Response<ApiEnvelope<ItemList>> response) {
                                        // no need to do anything here
                                    }
                                });
                    }
                };

        // The queue keeps ready batches under the cache path that discardEvents deletes, sends
        // them through networkListener, and calls logBatchTrim with the old and new sizes when it
        // trims.
        SafeBatchQueue<BreadcrumbEventData, Batch<BreadcrumbEventData>> batchQueue = new SafeBatchQueue<>(context,
                getEventFilePath(context),
                batchSerializer,
                handler,
                networkListener,
                3,
                50,
                20,
                1,
                (oldSize, newSize) -> logBatchTrim(oldSize, newSize));

        // Events first collect in a tape-persisted store keyed by analyticsTag, using batchSize
        // and batchTimeInMs, and ready batches are then handed to batchQueue.
        this.batch = new BatchManager.Builder()
                .setBatchingStrategy(BatchingStrategies.createWithTapePersistence(context, analyticsTag,
                        batchSerializer,
                        batchSize,
                        batchTimeInMs))
                .setSerializationStrategy(batchSerializer)
                .setHandler(handler)
                .setOnBatchReadyListener(batchQueue)
                .build(context);
    }

    /**
     * Used only to stamp batchIngestedTimestamp, so the stamp marks when a payload is built, not
     * when its events were pushed.
     */
    private long currentTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * The queue and discardEvents use the same path, so they stay in step.
     */
    private String getEventFilePath(Context context) {
        return context.getCacheDir() + File.separator + "ultra-analytics";
    }

    /**
     * Keeps the collection's iteration order, which the success callback relies on when it indexes
     * eventsList by item id.
     */
    private BreadcrumbBatchRequest buildBatchPayload(Collection<BreadcrumbEventData> collection) {
        BreadcrumbBatchRequest batchRequest = new BreadcrumbBatchRequest();
        batchRequest.batchIngestedTimestamp = currentTimeMillis();

        batchRequest.eventsList = new ArrayList<>(collection.size());
        for (BreadcrumbEventData data : collection) {
            batchRequest.eventsList.add(data.getEvent());
        }

        return batchRequest;
    }

    /**
     * Records a queue trim as a custom crash-log event that carries both sizes.
     */
    private static void logBatchTrim(int oldSize, int newSize) {
        Bundle eventParams = new Bundle();
        eventParams.putInt("Old Size", oldSize);
        eventParams.putInt("New Size", newSize);
        CrashLogger.logCustomEvents("Ultra_events_batch_trim", eventParams);
    }

    /**
     * Only the queue file at getEventFilePath is removed, and only if it exists.
     */
    public void discardEvents(Context context) {
        File file = new File(getEventFilePath(context));

        if (file.exists())
            file.delete();
    }

    public void flushEvents() {
        batch.flush(false);
    }

    /**
     * Wraps the event with analyticsTag and adds it as a one-element collection; the event waits
     * in the batching strategy until a batch is ready.
     */
    public void pushEvent(BreadcrumbEvent event) {
        BreadcrumbEventData data = new BreadcrumbEventData(analyticsTag, event);
        batch.addToBatch(Collections.singleton(data));
    }

    public void setUltraView(UltraView ultraView) {
        this.ultraView = ultraView;
    }
}
