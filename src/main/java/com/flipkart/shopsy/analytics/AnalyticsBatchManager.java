/*
 * Queues analytics events by tag into disk-backed batches and uploads each ready batch to the
 * endpoint assigned to its tag. The constructor posts initialize to the given Handler. initialize
 * loads sizes and intervals from AppConfigManager, builds one SafeBatchQueue listener per tag plus
 * a BatchManager over all five tags, and registers visitor triggers. Each public entry point
 * (adding an event, flushing, a visitor id change) also posts to that Handler, so batchManager is
 * used on one thread and only after it is built. When a batch is ready, the tag's listener sends
 * it and reports a NetworkRequestResponse through the supplied callback. A visitor id change
 * clears A/B tracking state, stores the new id and forces a flush.
 */
package com.flipkart.shopsy.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.flipkart.android.configmodel.NotificationConfig;
import com.flipkart.android.configmodel.SyncConfig;
import com.flipkart.batching.BatchManager;
import com.flipkart.batching.core.batch.TagBatch;
import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.gson.GsonSerializationStrategy;
import com.flipkart.batching.listener.NetworkPersistedBatchReadyListener;
import com.flipkart.batching.listener.TrimmedBatchCallback;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.Sampler;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.notification.PushCallbackClient;
import com.flipkart.shopsy.utils.ABIdSentTracker;
import com.flipkart.shopsy.utils.StringUtils;

import ads4.AdConfig;
import app.ads.tracking.PlaTrackerClient;
import app.analytics2.SafeBatchQueue;
import com.flipkart.batching.strategy.BatchingStrategies;
import app.crash.CrashLogger;
import app.errors.ErrorMessages;
import error.ErrorInfo;
import app.log.Logger2;
import app.network3.BodyCallback;
import app.network3.ResultCallback2;
import app.serialization.provider.JsonUtils2;
import com.flipkart.analytics.visitor.IntervalTrigger;
import com.flipkart.analytics.visitor.TimeTrigger;
import com.flipkart.analytics.visitor.VisitorContext;
import com.flipkart.analytics.visitor.VisitorIdListener;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsBatchManager implements VisitorIdListener {


    /**
     * Public tags let callers route an event to a batcher; each is registered with the
     * BatchManager in createBatchers, and the same string names its cache file.
     */
    public static final Tag flipkartRetailDgTag = new Tag("flipkart_retail_dg_event_tracking");
    public static final Tag plaAdsTag = new Tag("plaAds_batch_events");

    public static final Tag pnTag = new Tag("pn_batch_events");
    /**
     * Package-private, unlike the tags above, so code outside this package cannot reference this
     * instance.
     */
    static final Tag perfTag = new Tag("perf");
    /**
     * Private, so outside code cannot pass this instance to addToBatchManager.
     */
    private static final Tag debugLoggerTag = new Tag("debug_logger");

    /**
     * Read during initialize for batching limits and again on every send through isBatchEnabled.
     */
    private AppConfigManager config;

    /**
     * Serialises all work: the constructor, the add and flush methods and the visitor callback all
     * post here, and the same Handler is given to every queue and to the BatchManager.
     */
    private Handler handler;

    private BatchManager batchManager;

    // Config Params
    private int perfBatchSize = 10;
    /**
     * These defaults stay in place whenever loadBatchingConfig finds no matching entry; they have
     * to be settled before createBatchers reads them, which is why initialize calls
     * loadBatchingConfig first.
     */
    private long perfBatchInterval = 10000l;
    private int debugLoggerBatchSize = 10;
    private long debugLoggerBatchInterval = 10000l;
    private int dgBatchSize = 3;
    private long dgBatchInterval = 10000l;
    private int adsBatchSize = 3;
    /**
     * The ads and pn intervals are ints copied straight from config, without the ×1000 scaling
     * applied to the perf, debug_logger and dg entries.
     */
    private int adsBatchInterval = 10000;
    private int pnBatchInterval = 10000;
    private int pnBatchSize = 3;

    /**
     * Limits handed to the pn SafeBatchQueue in the slots where the other queues pass fixed
     * literals; loadBatchingConfig may replace them from the notification config.
     */
    private int pnMaxAge = 3;
    private int pnMaxBytes = 70;
    private int pnMaxCount = 50;

    /**
     * Only stores fields here; setup runs later on the handler, so the object is returned before
     * batchManager exists and callers must use the posting methods, which queue behind initialize.
     */
    public AnalyticsBatchManager(final AppConfigManager config, final Application context,
                                 final Handler handler) {
        this.config = config;
        this.handler = handler;

        // Posting keeps config and file work off the caller's thread; a Handler runs posted
        // Runnables in order, so anything posted afterwards finds batchManager built.
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialize(context, handler);
            }
        });
    }

    /**
     * Each lookup is independent: a null or empty map, a missing "perf", "debug_logger" or "dg"
     * key, or a null ads or pn config leaves that group's defaults unchanged.
     */
    private void loadBatchingConfig() {
        Map<String, SyncConfig> syncConfigMap = config.getBatchingData();
        if (!StringUtils.isNullOrEmpty(syncConfigMap)) {
            SyncConfig syncConfig = syncConfigMap.get("perf");
            if (syncConfig != null) {
                perfBatchSize = syncConfig.syncBatchSize;
                // syncIdleTime is scaled by 1000, so a config value of 15 gives 15000, the same
                // unit as the 10000 default.
                perfBatchInterval = syncConfig.syncIdleTime * 1000;
            }
            syncConfig = syncConfigMap.get("debug_logger");
            if (syncConfig != null) {
                debugLoggerBatchSize = syncConfig.syncBatchSize;
                debugLoggerBatchInterval = syncConfig.syncIdleTime * 1000;
            }
            syncConfig = syncConfigMap.get("dg");
            if (syncConfig != null) {
                dgBatchSize = syncConfig.syncBatchSize;
                dgBatchInterval = syncConfig.syncIdleTime * 1000;
            }
        }
        AdConfig adConfig = config.getAdsConfig();
        if (adConfig != null) {
            adsBatchSize = adConfig.batchSize;
            // batchTimeout is copied unscaled, unlike the sync entries above.
            adsBatchInterval = adConfig.batchTimeout;
        }
        NotificationConfig pnConfig = config.getPNConfig();
        if (pnConfig != null) {
            pnBatchSize = pnConfig.pnBatchMaxSize;
            pnBatchInterval = pnConfig.pnBatchTimeout;
            // Field names differ from config names: pnMaxBytes takes the max queue size, pnMaxAge
            // the retry count and pnMaxCount the trim size, and they feed the pn SafeBatchQueue in
            // that argument order.
            pnMaxBytes = pnConfig.pnBatchMaxQueueSize;
            pnMaxAge = pnConfig.pnBatchMaxRetryCount;
            pnMaxCount = pnConfig.pnBatchTrimToSize;

        }
    }

    /**
     * No separator sits between the two parts, so (40, 20) yields "OldSize : 40NewSize : 20", the
     * text logged with every batchDropStats event.
     */
    private static String buildSizeMessage(int oldSize, int newSize) {
        return "OldSize : " + oldSize + "NewSize : " + newSize;
    }

    /**
     * Gives each queue its own file under the app cache directory; for example, tag "perf" becomes
     * cacheDir/perf.
     */
    private String cachePath(Context context, String tag) {
        return context.getCacheDir() + File.separator + tag;
    }

    /**
     * Reads the size, interval and pn limit fields, so it must run after loadBatchingConfig. It
     * wires five queues, attaches a network sender to each, then builds batchManager over all five
     * tags.
     */
    private void createBatchers(Context context, Handler handler) {

        NetworkPersistedBatchReadyListener dgBatchProcessListener, perfBatchProcessListener, debugLoggerBatchProcessListener, plaAdsBatchProcessListener, pnBatchProcessListener;
        // One serialization strategy is shared by every queue and the BatchManager, so persisted
        // data is read back by the same adapter that wrote it; registering the adapter for
        // CustomTagData makes that subtype round-trip through it.
        CustomTagDataTypeAdapter mineAwareJsonTypeAdapter = new CustomTagDataTypeAdapter(JsonUtils2.getSerializer(context).getGson());
        GsonSerializationStrategy gsonSerializationStrategy = new GsonSerializationStrategy(mineAwareJsonTypeAdapter, null);
        gsonSerializationStrategy.registerDataSubTypeAdapters(CustomTagData.class, mineAwareJsonTypeAdapter);

        // Each SafeBatchQueue persists ready batches in its cache file and hands them to the
        // network listener set below; the TrimmedBatchCallback runs when the queue drops entries
        // and logs the old and new sizes.
        perfBatchProcessListener = new SafeBatchQueue(context,
                cachePath(context, "perf"),
                gsonSerializationStrategy,
                handler, null,
                5, 50, 20, 1,
                new TrimmedBatchCallback() {
                    @Override
                    public void onTrimmed(int oldSize, int newSize) {
                        CrashLogger.logCustomEvents("batchDropStats", "perf", buildSizeMessage(oldSize, newSize));
                        Logger2.debug("perf", " FlipkartDataPlatform onTrimmed");

                    }
                });
        // Same fixed limits as the perf queue, in its own cache file.
        debugLoggerBatchProcessListener = new SafeBatchQueue(context,
                cachePath(context, "debug_logger"),
                gsonSerializationStrategy,
                handler, null,
                5, 50, 20, 1,
                new TrimmedBatchCallback() {
                    @Override
                    public void onTrimmed(int oldSize, int newSize) {
                        CrashLogger.logCustomEvents("batchDropStats", "debug_logger", buildSizeMessage(oldSize, newSize));
                        Logger2.debug("debug_logger", " FlipkartDataPlatform onTrimmed");
                    }
                });
        // The dg and plaAds queues pass 40 in the third numeric slot, where perf and debug_logger
        // pass 20.
        dgBatchProcessListener = new SafeBatchQueue(context,
                cachePath(context, "flipkart_retail_dg_event_tracking"),
                gsonSerializationStrategy,
                handler, null,
                5, 50, 40, 1,
                new TrimmedBatchCallback() {
                    @Override
                    public void onTrimmed(int oldSize, int newSize) {
                        CrashLogger.logCustomEvents("batchDropStats", "flipkart_retail_dg_event_tracking", buildSizeMessage(oldSize, newSize));
                        Logger2.debug("flipkart_retail_dg_event_tracking", " FlipkartDataPlatform onTrimmed");

                    }
                });
        plaAdsBatchProcessListener = new SafeBatchQueue(context,
                cachePath(context, "plaAds_batch_events"),
                gsonSerializationStrategy,
                handler, null,
                5, 50, 40, 1,
                new TrimmedBatchCallback() {
                    @Override
                    public void onTrimmed(int oldSize, int newSize) {
                        CrashLogger.logCustomEvents("batchDropStats", "plaAds_batch_events", buildSizeMessage(oldSize, newSize));
                        Logger2.debug("plaAds_batch_events", " Pla Events onTrimmed");

                    }
                });
        // Unlike the fixed literals above, the pn queue takes its limits from fields that
        // loadBatchingConfig may have overwritten.
        pnBatchProcessListener = new SafeBatchQueue(context,
                cachePath(context, "pn_batch_events"),
                gsonSerializationStrategy,
                handler, null,
                pnMaxAge, pnMaxBytes, pnMaxCount, 1,
                new TrimmedBatchCallback() {
                    @Override
                    public void onTrimmed(int oldSize, int newSize) {
                        CrashLogger.logCustomEvents("batchDropStats", "pn_batch_events", buildSizeMessage(oldSize, newSize));
                        Logger2.debug("pn_batch_events", " PN Events onTrimmed");
                    }
                });

        // Sender for perf batches: it does nothing when batching is disabled. Otherwise it sends
        // the events as version "2" with type "business" through either the newer or the older
        // HTTP service.
        perfBatchProcessListener.setNetworkBatchListener(new NetworkPersistedBatchReadyListener.NetworkBatchListener<CustomTagData, TagBatch<CustomTagData>>() {
            @Override
            public void performNetworkRequest(TagBatch<CustomTagData> dataTagBatch, ValueCallback<NetworkPersistedBatchReadyListener.NetworkRequestResponse> resultCallback) {
                Logger2.debug("perf", " FlipkartDataPlatform " + dataTagBatch.getDataCollection().size() + " elements in Batch");
                // When this is false the batch is neither sent nor reported through
                // resultCallback.
                if (isBatchEnabled()) {
                    // The newer service is used only if the new-flow flag is on, the sampler
                    // admits this user's mod value, and the service is non-null; if any check
                    // fails, the older service is used.
                    if (FlipkartApplication.getConfigManager().isNewFdpFlowEnabled() && Sampler.doSamplingForSonic(FlipkartApplication.getConfigManager().getFdpUserModValue()) && FlipkartApplication.getFdpHttpService() != null) {
                        // The visitor id comes from the first event that has one, and the events
                        // go as a JSON array in collection order.
                        FlipkartApplication.getFdpHttpService().sendDataToFDP("2", "business", extractVisitorId(dataTagBatch.getDataCollection()), buildEventArray(dataTagBatch.getDataCollection())).enqueue(new ResultCallback2<Object, Object>() {

                            @Override
                            public void errorReceived(ErrorInfo errorInfo) {
                                super.errorReceived(errorInfo);
                                Logger2.error("perf", " FlipkartDataPlatform errorReceived errorCode :" + errorInfo.errorCode + " responseCode :" + errorInfo.responseCode + " errorMessage:" + ErrorMessages.getErrorMessage(context, errorInfo));
                                // The flag is false only for response codes -1 and 999; any other
                                // code, such as 404 or 500, gives true, and the code itself is
                                // passed along.
                                resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(!(errorInfo.responseCode == -1 || errorInfo.responseCode == 999), errorInfo.responseCode));
                            }

                            @Override
                            public void onSuccess(Object o) {

                                Logger2.debug("perf", " FlipkartDataPlatform resultReceived");
                                // Success is reported as 202 here and in the debug_logger sender,
                                // while the dg, plaAds and pn senders report 200.
                                resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(true, 202));
                            }
                        });

                    } else {
                        // Same arguments as the newer path, so the payload does not depend on
                        // which service is chosen.
                        FlipkartApplication.getMAPIHttpService()
                                .sendDataToFDP("2", "business", extractVisitorId(dataTagBatch.getDataCollection()), buildEventArray(dataTagBatch.getDataCollection()))
                                .enqueue(new BodyCallback<ResponseBody>() {

                                    @Override
                                    public void errorReceived(ErrorInfo errorInfo) {
                                        super.errorReceived(errorInfo);
                                        Logger2.error("perf", " FlipkartDataPlatform errorReceived errorCode :" + errorInfo.errorCode + " responseCode :" + errorInfo.responseCode + " errorMessage:" + ErrorMessages.getErrorMessage(context, errorInfo));
                                        resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(!(errorInfo.responseCode == -1 || errorInfo.responseCode == 999), errorInfo.responseCode));
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody responseBody) {
                                        Logger2.debug("perf", " FlipkartDataPlatform resultReceived");
                                        resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(true, 202));
                                    }
                                });
                    }

                }
            }
        });

        // Same flow and flag mapping as the perf sender, but with type "debug", and its logs go
        // under the debug_logger tag.
        debugLoggerBatchProcessListener.setNetworkBatchListener(new NetworkPersistedBatchReadyListener.NetworkBatchListener<CustomTagData, TagBatch<CustomTagData>>() {
            @Override
            public void performNetworkRequest(TagBatch<CustomTagData> dataTagBatch, ValueCallback<NetworkPersistedBatchReadyListener.NetworkRequestResponse> resultCallback) {
                Logger2.debug("debug_logger", " FlipkartDataPlatform " + dataTagBatch.getDataCollection().size() + " elements in Batch");
                if (isBatchEnabled()) {
                    if (FlipkartApplication.getConfigManager().isNewFdpFlowEnabled() && Sampler.doSamplingForSonic(FlipkartApplication.getConfigManager().getFdpUserModValue()) && FlipkartApplication.getFdpHttpService() != null) {
                        FlipkartApplication.getFdpHttpService().sendDataToFDP("2", "debug", extractVisitorId(dataTagBatch.getDataCollection()), buildEventArray(dataTagBatch.getDataCollection())).enqueue(new ResultCallback2<Object, Object>() {

                            @Override
                            public void errorReceived(ErrorInfo errorInfo) {
                                super.errorReceived(errorInfo);
                                Logger2.error("debug_logger", "errorReceived errorCode :" + errorInfo.errorCode + " responseCode :" + errorInfo.responseCode + " errorMessage:" + ErrorMessages.getErrorMessage(context, errorInfo));
                                resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(!(errorInfo.responseCode == -1 || errorInfo.responseCode == 999), errorInfo.responseCode));
                            }

                            @Override
                            public void onSuccess(Object o) {

                                Logger2.debug("debug_logger", " resultReceived");
                                resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(true, 202));
                            }
                        });

                    } else {
                        FlipkartApplication.getMAPIHttpService()
                                .sendDataToFDP("2", "debug", extractVisitorId(dataTagBatch.getDataCollection()), buildEventArray(dataTagBatch.getDataCollection()))
                                .enqueue(new BodyCallback<ResponseBody>() {

                                    @Override
                                    public void errorReceived(ErrorInfo errorInfo) {
                                        super.errorReceived(errorInfo);
                                        Logger2.error("debug_logger", "errorReceived errorCode :" + errorInfo.errorCode + " responseCode :" + errorInfo.responseCode + " errorMessage:" + ErrorMessages.getErrorMessage(context, errorInfo));
                                        resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(!(errorInfo.responseCode == -1 || errorInfo.responseCode == 999), errorInfo.responseCode));
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody responseBody) {
                                        Logger2.debug("debug_logger", " resultReceived");
                                        resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(true, 202));
                                    }
                                });
                    }

                }
            }
        });

        dgBatchProcessListener.setNetworkBatchListener(new NetworkPersistedBatchReadyListener.NetworkBatchListener<CustomTagData, TagBatch<CustomTagData>>() {
            @Override
            public void performNetworkRequest(TagBatch<CustomTagData> dataTagBatch, ValueCallback<NetworkPersistedBatchReadyListener.NetworkRequestResponse> resultCallback) {
                Logger2.debug("flipkart_retail_dg_event_tracking", " FlipkartDataPlatform " + dataTagBatch.getDataCollection().size() + " elements in Batch");
                if (isBatchEnabled()) {
                    // dg batches use version "4" when V4 ingestion is enabled and "3" otherwise,
                    // and the same value is used on both service paths.
                    String v = FlipkartApplication.getConfigManager().isEnableV4FDPIngestion() ? "4" : "3";
                    if (FlipkartApplication.getConfigManager().isNewFdpFlowEnabled() && Sampler.doSamplingForSonic(FlipkartApplication.getConfigManager().getFdpUserModValue()) && FlipkartApplication.getFdpHttpService() != null) {
                        FlipkartApplication.getFdpHttpService().sendDataToFDP(v, "business", extractVisitorId(dataTagBatch.getDataCollection()), buildEventArray(dataTagBatch.getDataCollection())).enqueue(new ResultCallback2<Object, Object>() {

                            @Override
                            public void errorReceived(ErrorInfo errorInfo) {
                                super.errorReceived(errorInfo);
                                Logger2.error("flipkart_retail_dg_event_tracking", " FlipkartDataPlatform  errorReceived errorCode :" + errorInfo.errorCode + " responseCode :" + errorInfo.responseCode + " errorMessage:" + ErrorMessages.getErrorMessage(context, errorInfo));
                                resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(!(errorInfo.responseCode == -1 || errorInfo.responseCode == 999), errorInfo.responseCode));
                            }

                            @Override
                            public void onSuccess(Object o) {

                                Logger2.debug("flipkart_retail_dg_event_tracking", " FlipkartDataPlatform resultReceived");
                                resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(true, 200));
                            }
                        });
                    } else {
                        FlipkartApplication.getMAPIHttpService().
                                sendDataToFDP(v, "business", extractVisitorId(dataTagBatch.getDataCollection()), buildEventArray(dataTagBatch.getDataCollection())).
                                enqueue(new BodyCallback<ResponseBody>() {

                                    @Override
                                    public void errorReceived(ErrorInfo error) {
                                        super.errorReceived(error);
                                        Logger2.error("flipkart_retail_dg_event_tracking", " FlipkartDataPlatform  errorReceived errorCode :" + error.errorCode + " responseCode :" + error.responseCode + " errorMessage:" + ErrorMessages.getErrorMessage(context, error));

                                        resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(!(error.responseCode == -1 || error.responseCode == 999), error.responseCode));
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody object) {

                                        Logger2.debug("flipkart_retail_dg_event_tracking", " FlipkartDataPlatform resultReceived");
                                        resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(true, 200));
                                    }
                                });
                    }
                }
            }
        });

        // plaAds batches bypass the analytics services: the ads tracker client builds an OkHttp
        // Request from the events and enqueues it itself.
        plaAdsBatchProcessListener.setNetworkBatchListener(new NetworkPersistedBatchReadyListener.NetworkBatchListener<CustomTagData, TagBatch<CustomTagData>>() {
            @Override
            public void performNetworkRequest(TagBatch<CustomTagData> dataTagBatch, ValueCallback<NetworkPersistedBatchReadyListener.NetworkRequestResponse> resultCallback) {
                Logger2.debug("plaAds_batch_events", " Pla Data " + dataTagBatch.getDataCollection().size() + " elements in Batch");
                if (isBatchEnabled()) {
                    Request request = PlaTrackerClient.getInstance().getPlaRequestObject(context, dataTagBatch.getDataCollection());
                    PlaTrackerClient.getInstance().enqueueRequest(request, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            call.cancel();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            // isSuccessful covers statuses 200 to 299, but the value reported is
                            // always 200, whichever of them arrived.
                            if (response.isSuccessful()) {
                                Logger2.debug("plaAds_batch_events", " Pla events resultReceived");
                                resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(true, 200));
                            } else {
                                Logger2.error("plaAds_batch_events", " Pla events  errorReceived errorCode :" + response.code() + " responseCode :-1 errorMessage:" + response.message());
                                // Applies the same -1/999 mapping to the HTTP status, so a 503
                                // here still gives true.
                                NetworkPersistedBatchReadyListener.NetworkRequestResponse result = new NetworkPersistedBatchReadyListener.NetworkRequestResponse(!(response.code() == -1 || response.code() == 999), response.code());
                                resultCallback.onReceiveValue(result);
                            }
                            // The response is closed only when the cursor-close flag is on, the
                            // lower-Android V4 flag is off and a body is present.
                            if (FlipkartApplication.getConfigManager().enableCursorClose() && !FlipkartApplication.getConfigManager().isV4DisabledForLowerAndroidVersion() && response.body() != null) {
                                response.close();
                            }
                        }
                    });
                }
            }
        });

        // The pn sender has no isBatchEnabled check, so push batches go out whatever the batching
        // flag says; the push callback client builds and enqueues the request.
        pnBatchProcessListener.setNetworkBatchListener(new NetworkPersistedBatchReadyListener.NetworkBatchListener<CustomTagData, TagBatch<CustomTagData>>() {
            @Override
            public void performNetworkRequest(TagBatch<CustomTagData> dataTagBatch, ValueCallback<NetworkPersistedBatchReadyListener.NetworkRequestResponse> resultCallback) {
                Request request = PushCallbackClient.getInstance().getPNRequestObject(dataTagBatch.getDataCollection());
                PushCallbackClient.getInstance().enqueueRequest(request, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        if (response.isSuccessful()) {
                            Logger2.debug("pn_batch_events", " PN events resultReceived");
                            resultCallback.onReceiveValue(new NetworkPersistedBatchReadyListener.NetworkRequestResponse(true, 200));
                        } else {
                            // Each non-2xx status is also recorded as an exception in the crash
                            // logger before the result is reported.
                            CrashLogger.logException(new Throwable("Connekt error while ingestion. Code : "+response.code()));
                            Logger2.error("pn_batch_events", " PN events ErrorReceived errorCode :" + response.code() + " errorMessage:" + response.message());
                            // Besides -1 and 999, any 5xx status makes the flag false here: 503
                            // gives false, while 404 gives true.
                            NetworkPersistedBatchReadyListener.NetworkRequestResponse result = new NetworkPersistedBatchReadyListener.NetworkRequestResponse(!(response.code() == -1 || response.code() == 999 || (response.code() >= 500 && response.code() <= 599)), response.code());
                            resultCallback.onReceiveValue(result);
                        }
                        // Same close conditions as in the plaAds sender.
                        if (FlipkartApplication.getConfigManager().enableCursorClose() && !FlipkartApplication.getConfigManager().isV4DisabledForLowerAndroidVersion() && response.body() != null) {
                            response.close();
                        }
                    }
                });
            }
        });

        // Each tag pairs a tape-persisted batching strategy, sized and timed from the config
        // fields, with its queue listener; the manager shares the handler and serialization
        // strategy used by the queues.
        BatchManager.Builder batchBuilder = new BatchManager.Builder<>();
        batchManager = batchBuilder.setSerializationStrategy(gsonSerializationStrategy).setHandler(handler).addTag(perfTag, BatchingStrategies.createWithTapePersistence(context, perfTag, gsonSerializationStrategy, perfBatchSize, perfBatchInterval), perfBatchProcessListener).addTag(debugLoggerTag, BatchingStrategies.createWithTapePersistence(context, debugLoggerTag, gsonSerializationStrategy, debugLoggerBatchSize, debugLoggerBatchInterval), debugLoggerBatchProcessListener).addTag(flipkartRetailDgTag, BatchingStrategies.createWithTapePersistence(context, flipkartRetailDgTag, gsonSerializationStrategy, dgBatchSize, dgBatchInterval), dgBatchProcessListener).addTag(plaAdsTag, BatchingStrategies.createWithTapePersistence(context, plaAdsTag, gsonSerializationStrategy, adsBatchSize, adsBatchInterval), plaAdsBatchProcessListener).addTag(pnTag, BatchingStrategies.createWithTapePersistence(context, pnTag, gsonSerializationStrategy, pnBatchSize, pnBatchInterval), pnBatchProcessListener).build(context);
    }

    /**
     * Passes this object to VisitorContext as its VisitorIdListener, so the triggers added below
     * lead to onVisitorIdChanged calls.
     */
    private void registerTriggers(Application context) {
        /*
         * Create and add triggers
         */
        VisitorContext visitorContext = new VisitorContext(context, this);

        // Add VisitorContext 12 Hour Trigger
        visitorContext.addTrigger(new TimeTrigger(12 * 60 * 60 * 1000));

        // Add VisitorContext 30 minute Interval Trigger
        visitorContext.addTrigger(new IntervalTrigger(context, 30 * 60 * 1000));
    }

    /**
     * Runs on the handler. The event is stamped with the session's visit id when it is queued, not
     * when its batch is sent. It is then added as a one-element collection with the caller's flush
     * flag.
     */
    private void addToBatchInternal(Tag tag, JSONObject eventObject, boolean flush) {
        CustomTagData data = new CustomTagData(tag, eventObject);
        data.setVisitorId(FlipkartApplication.getSessionManager().getVisitId());
        batchManager.addToBatch(Collections.singleton(data), flush);
    }

    /**
     * The flag goes unchanged to BatchManager.flush.
     */
    private void flushInternal(boolean skipVisitId) {
        batchManager.flush(skipVisitId);
    }

    /**
     * loadBatchingConfig must come before createBatchers, or the queues and strategies would be
     * built with the defaults instead of configured limits.
     */
    private void initialize(final Application context, final Handler handler) {
        loadBatchingConfig();
        createBatchers(context, handler);
        registerTriggers(context);
    }

    /**
     * A missing or different stored visit id clears both the saved and the in-memory lists of sent
     * A/B ids; stored "a" with new "a" keeps them. In every case the new id is saved and
     * batchManager.flush(true) runs.
     */
    private void handleVisitIdChange(String vid) {
        // Read before vid is saved, because the comparison needs the old value.
        String existingVisitId = FlipkartApplication.getSessionManager().getVisitId();
        if (existingVisitId == null || !existingVisitId.equals(vid)) {
            // Stores an empty set rather than removing the preference, so later reads see an empty
            // list.
            AppPreferences.instance().edit().saveABIdSentList(new HashSet<String>());
            ABIdSentTracker.INSTANCE.clearABIdSentList();
        }
        FlipkartApplication.getSessionManager().edit().saveVisitId(vid).apply();
        batchManager.flush(true);
    }

    /**
     * Convenience overload passing flush false, so the event is queued without asking for an
     * immediate flush.
     */
    public void addToBatchManager(Tag tag, JSONObject eventObject) {
        this.addToBatchManager(tag, eventObject, false);
    }

    /**
     * Posted so the flush runs after any adds already queued on the handler.
     */
    public void callBatchManagerFlush(final boolean skipVisitId) {


        handler.post(new Runnable() {
            @Override
            public void run() {
                flushInternal(skipVisitId);
            }
        });
    }

    /**
     * Keeps only each event's JSON payload; per-event visitor ids are not included and are sent
     * separately via extractVisitorId. An empty collection gives an empty array.
     */
    JSONArray buildEventArray(Collection<CustomTagData> events) {
        JSONArray eventArray = new JSONArray();
        for (CustomTagData evObj : events) {
            eventArray.put(evObj.getEvent());
        }
        return eventArray;

    }

    /**
     * Returns the first non-empty visitor id; for example, ids [null, "", "v1", "v2"] give "v1".
     * With no non-empty id it returns the last element's value, and an empty collection gives
     * null.
     */
    String extractVisitorId(Collection<CustomTagData> events) {
        String result = null;

        for (CustomTagData od : events) {
            result = od.getVisitorId();

            if (!TextUtils.isEmpty(result)) {
                break;
            }
        }
        return result;
    }

    /**
     * Read from config on each send, so a change to the flag applies to the next ready batch.
     */
    boolean isBatchEnabled() {
        return config.getEnableBatch();
    }

    /**
     * May be called off the handler thread, so the work is posted to keep visit-id updates ordered
     * with adds and flushes.
     */
    @Override
    public void onVisitorIdChanged(final String vId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleVisitIdChange(vId);
            }
        });
    }

    /**
     * Posted so the event is added after initialize has run, and in submission order relative to
     * other calls posted to the same handler.
     */
    public void addToBatchManager(final Tag tag, final JSONObject eventObject, final boolean flush) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                addToBatchInternal(tag, eventObject, flush);
            }
        });
    }
}
