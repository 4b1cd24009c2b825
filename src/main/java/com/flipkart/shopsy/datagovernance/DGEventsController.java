/*
 * Collects DGEvent objects on each NavigationContext, batches them, and hands them off as JSON on
 * a single background thread. Callers add events with ingestEvent, which flushes once a context's
 * list reaches pageBatchSize, or with ingestContextEvent and the ingestEventImmediate overloads,
 * which flush at once. flushEvents moves a context's pending list onto a shallow copy and posts
 * that copy, so serialization on the background thread never sees events added later. Posted
 * copies go to the application's AnalyticsBatchManager, while sendEventImmediately serializes a
 * context and sends it straight over HTTP. The static helpers move impression ids between Bundles,
 * maps, AnalyticsTrackingData and ImpressionInfo, and build the GlobalContextInfo for a new
 * screen.
 */
package com.flipkart.shopsy.datagovernance;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.flipkart.android.configmodel.SyncConfig;
import com.flipkart.shopsy.analytics.AnalyticsBatchManager;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.config.Sampler;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datahandler.UserStateMetaUtils;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.StringUtils;

import app.network3.ResultCallback2;

import app.network3.BodyCallback;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import error.ErrorInfo;

import app.errors.ErrorMessages;

import app.serialization.provider.JsonUtils2;

import app.tracking4.AnalyticsTrackingData;

/**
 * Process-wide instance obtained only through getInstance, since the constructor is private; the
 * handler and the two config-derived fields below are shared by every caller.
 */
public class DGEventsController {

    /**
     * One of three keys, with DG_IMPRESSION_ID and DG_USE_BASE_IMPRESSION, that the updateBundle
     * overloads write and instantiate(Bundle) reads to carry an ImpressionInfo between screens.
     */
    public static final String DG_BASE_IMPRESSION_ID = "DG_BASE_IMPRESSION_ID";
    /**
     * Key under which initNavigationState looks for a parcelled GlobalContextInfo left by the
     * previous screen.
     */
    public static final String DG_CURRENT_NAV_STATE = "DG_CURRENT_NAV_STATE";

    public static final String DG_CURRENT_PAGE_NAME = "DG_PAGE_NAME";
    public static final String DG_CURRENT_PAGE_TYPE = "DG_PAGE_TYPE";
    public static final String DG_FINDING_METHOD = "DG_FINDING_METHOD";
    public static final String DG_BUSINESS_UNIT = "businessUnit";

    private static final String DG_HANDLER_THREAD_NAME = "dgEventThread";
    private static DGEventsController controller;
    public static final String DG_IMPRESSION_ID = "DG_IMPRESSION_ID";
    public static final String DG_USE_BASE_IMPRESSION = "DG_USE_BASE_IMPRESSION";
    public static final String DG_META = "DG_META";
    private Handler handler;
    /**
     * Pending-event count at which ingestEvent flushes a context; starts at 20 and can be replaced
     * by the "dg" SyncConfig in the constructor or by setPageBatchSize.
     */
    private int pageBatchSize = 20;
    /**
     * Read only by flushEvents: when false, flushEvents sends nothing and leaves the events on the
     * context, while sendEventImmediately does not look at it.
     */
    private boolean isDGLoggingEnabled = true;
    public static final String DG_SESSION_IMPRESSION_ID = "DG_SESSION_IMPRESSION_ID";

    /**
     * Reads the batching config only once, on the first getInstance call, so later config changes
     * do not reach the batch size or the logging flag.
     */
    private DGEventsController() {
        Map<String, SyncConfig> bData = FlipkartApplication.getConfigManager().getBatchingData();
        // Both defaults stay when there is no batching map or no "dg" entry in it.
        if (!StringUtils.isNullOrEmpty(bData)) {
            SyncConfig dgSyncConfig = bData.get("dg");
            if (dgSyncConfig != null) {
                pageBatchSize = dgSyncConfig.perPageEventBatchSize;
                isDGLoggingEnabled = dgSyncConfig.isDgLoggingEnable;
            }
        }
        // One looper thread runs posted work one task at a time in posting order, so batches are
        // serialized and handed off in the order they were flushed; nothing here ever quits the
        // thread.
        HandlerThread dgEventThread = new HandlerThread(DG_HANDLER_THREAD_NAME);
        dgEventThread.start();
        Looper looper = dgEventThread.getLooper();
        handler = new Handler(looper);
    }


    /**
     * Random UUID string, different on each call; initNavigationState appends "_" and a page type
     * to it.
     */
    public static String generateImpressionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Synchronized so two first callers on different threads cannot each build a controller and
     * start a second handler thread.
     */
    public static synchronized DGEventsController getInstance() {
        if (controller == null) {
            controller = new DGEventsController();
        }
        return controller;
    }

    /**
     * Builds the GlobalContextInfo for a screen. If the bundle holds a saved one under
     * DG_CURRENT_NAV_STATE, its impression, page name, page type and channel are carried into a
     * new object with isBackwardNavigation false and a freshly built NavigationContext. Otherwise
     * a new impression is generated and page name and type are set to None.
     */
    public static GlobalContextInfo initNavigationState(Bundle bundle, String pageType) {
        GlobalContextInfo globalContextInfo = null;
        if (bundle != null) {
            globalContextInfo = bundle.getParcelable(DG_CURRENT_NAV_STATE);
        }
        if (globalContextInfo != null) {
            GlobalContextInfo newGlobalContextInfo = new GlobalContextInfo(globalContextInfo.getCurrentImpressionInfo(),
                    globalContextInfo.getCurrentPageName(),
                    globalContextInfo.getCurrentPageType(),
                    globalContextInfo.getChannelId(),
                    false);
            // The constructor sets finding method to Organic, so the saved value has to be
            // restored after it.
            newGlobalContextInfo.setFindingMethod(globalContextInfo.getFindingMethod());
            // The constructor already took the user state meta; this replaces it only when the
            // current map is non-empty, and the ContextInfo built in the constructor keeps the
            // constructor's value.
            Map<String, Object> userStateMeta = UserStateMetaUtils.INSTANCE.getUserStateMeta();
            if (!userStateMeta.isEmpty()) {
                newGlobalContextInfo.setMeta(userStateMeta);
            }
            return newGlobalContextInfo;
        }
        // Example: for pageType "Search" the id becomes "<uuid>_Search"; the base impression id
        // and use-base value stay null.
        ImpressionInfo impressionInfo = new ImpressionInfo(generateImpressionId() + "_" + pageType, null, null);
        return new GlobalContextInfo(impressionInfo, PageName.None.name(), PageType.None.name(), null, false);
    }

    /**
     * Returns null when the bundle is null or lacks DG_IMPRESSION_ID, even if the other two keys
     * are present.
     */
    public static ImpressionInfo instantiate(Bundle bundle) {
        ImpressionInfo impressionInfo = null;
        if (bundle != null) {
            String impressionId = bundle.getString(DGEventsController.DG_IMPRESSION_ID);
            String baseImpressionId = bundle.getString(DGEventsController.DG_BASE_IMPRESSION_ID);
            String useBaseImpression = bundle.getString(DGEventsController.DG_USE_BASE_IMPRESSION);
            if (impressionId != null) {
                impressionInfo = new ImpressionInfo(impressionId, baseImpressionId, useBaseImpression);
            }
        }
        return impressionInfo;
    }

    /**
     * Defers serialization and the batch-manager hand-off to the handler thread. If the
     * application context or its batch manager is null when the task runs, the batch is dropped
     * without a log line.
     */
    private void sendEventOnBackgroundThread(final NavigationContext navigationContext, final boolean isFilterNeeded) {
        if (navigationContext != null) {
            handler.post(() -> {
                Context context = FlipkartApplication.getAppContext();
                if (context != null) {
                    AnalyticsBatchManager analyticsBatchManager = ((FlipkartApplication) context).getBatchManagerHelper();
                    if (analyticsBatchManager != null) {
                        JSONObject jsonObject = getJSONObject(context, navigationContext);
                        Logger2.debug("QWERTYUIO FlipkartDataPlatform pushing DG event : ", jsonObject != null ? jsonObject.toString() : "");
                        // A null object from a failed serialization is still passed on, and
                        // isFilterNeeded is forwarded unchanged.
                        analyticsBatchManager.addToBatchManager(AnalyticsBatchManager.flipkartRetailDgTag, jsonObject, isFilterNeeded);
                    }
                }
            });
        }
    }

    /**
     * Writes all three keys every time, storing null when the tracking data is null, so values
     * from an earlier screen are overwritten; the bundle must be non-null.
     */
    public static void updateBundle(final Bundle bundle, AnalyticsTrackingData analyticsTrackingData) {
        bundle.putString(DGEventsController.DG_IMPRESSION_ID, analyticsTrackingData != null ? analyticsTrackingData.getImpressionId() : null);
        bundle.putString(DGEventsController.DG_BASE_IMPRESSION_ID, analyticsTrackingData != null ? analyticsTrackingData.getBaseImpressionId() : null);
        bundle.putString(DGEventsController.DG_USE_BASE_IMPRESSION, analyticsTrackingData != null ? analyticsTrackingData.getUseBaseImpression() : null);
    }

    /**
     * Unlike instantiate(Bundle), this returns an ImpressionInfo whenever the tracking data is
     * non-null, even if its impression id is null.
     */
    public static ImpressionInfo instantiate(AnalyticsTrackingData analyticsTrackingData) {
        ImpressionInfo impressionInfo = null;
        if (analyticsTrackingData != null) {
            String impressionId = analyticsTrackingData.getImpressionId();
            String baseImpressionId = analyticsTrackingData.getBaseImpressionId();
            String useBaseImpression = analyticsTrackingData.getUseBaseImpression();
            impressionInfo = new ImpressionInfo(impressionId, baseImpressionId, useBaseImpression);
        }
        return impressionInfo;
    }

    /**
     * Same three keys as the other overloads, taken from the public ImpressionInfo fields.
     */
    public static void updateBundle(Bundle bundle, ImpressionInfo impressionInfo) {
        bundle.putString(DGEventsController.DG_IMPRESSION_ID, impressionInfo != null ? impressionInfo.impressionId : null);
        bundle.putString(DGEventsController.DG_BASE_IMPRESSION_ID, impressionInfo != null ? impressionInfo.baseImpressionId : null);
        bundle.putString(DGEventsController.DG_USE_BASE_IMPRESSION, impressionInfo != null ? impressionInfo.useBaseImpression : null);
    }

    /**
     * Map form of updateBundle; the keys are put even when their values are null.
     */
    public static void updateBundle(Map<String, Object> bundle, AnalyticsTrackingData analyticsTrackingData) {
        bundle.put(DGEventsController.DG_IMPRESSION_ID, analyticsTrackingData != null ? analyticsTrackingData.getImpressionId() : null);
        bundle.put(DGEventsController.DG_BASE_IMPRESSION_ID, analyticsTrackingData != null ? analyticsTrackingData.getBaseImpressionId() : null);
        bundle.put(DGEventsController.DG_USE_BASE_IMPRESSION, analyticsTrackingData != null ? analyticsTrackingData.getUseBaseImpression() : null);
    }

    public void flushEvents(NavigationContext navigationContext) {
        flushEvents(navigationContext, false);
    }

    /**
     * Serializes the context with the app's JSON serializer and parses the string back into a
     * JSONObject. Returns null on a JSON parse failure, or on a ConcurrentModificationException,
     * which iterating an ArrayList throws if the list is changed while it is being walked.
     */
    JSONObject getJSONObject(Context context, NavigationContext navigationContext) {
        JSONObject jsonObject = null;
        try {
            String json = JsonUtils2.getSerializer(context).serialize(navigationContext);
            jsonObject = new JSONObject(json);
        } catch (JSONException jsonException) {
            Logger2.printStackTrace(jsonException);
        } catch (ConcurrentModificationException concurrentModificationException) {
            Logger2.printStackTrace(concurrentModificationException);
        }
        return jsonObject;
    }

    /**
     * Adds all given events and flushes at once whatever the batch size; a null context is
     * ignored.
     */
    public void ingestContextEvent(NavigationContext navigationContext, List<DGEvent> events) {
        if (navigationContext != null) {
            navigationContext.getEvents().addAll(events);
            flushEvents(navigationContext);
        }
    }

    /**
     * Buffers one event and flushes when the pending count reaches pageBatchSize. Example: with
     * the default 20, events 1 to 19 wait on the context and the 20th triggers a flush of all 20.
     */
    public void ingestEvent(NavigationContext navigationContext, DGEvent event) {
        if (navigationContext != null) {
            navigationContext.getEvents().add(event);
            if (navigationContext.getEvents().size() >= pageBatchSize) {
                flushEvents(navigationContext);
            }
        }
    }

    public synchronized void ingestEventImmediate(NavigationContext navigationContext, DGEvent event) {
        ingestEventImmediate(navigationContext, event, false);
    }

    /**
     * Sends one context straight to the FDP endpoint without going through the batch manager. It
     * does not check isDGLoggingEnabled and does not clear the context's events, so the same
     * events can still be sent later by flushEvents.
     */
    public void sendEventImmediately(final NavigationContext navigationContext) {
        if (navigationContext != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Context context = FlipkartApplication.getAppContext();
                    JSONObject jsonObject = getJSONObject(context, navigationContext);
                    // The session's visit id goes with the payload, and the body is a JSON array
                    // holding only this context.
                    String visitId = FlipkartApplication.getSessionManager().getVisitId();
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject);
                    Logger2.debug("DG-FDP", " FlipkartDataPlatform " + navigationContext.getEvents().size() + " elements in Batch");
                    // Payload version is "3" unless V4 ingestion is enabled in config, which makes
                    // it "4".
                    String fdpVersion = "3";
                    if (FlipkartApplication.getConfigManager().isEnableV4FDPIngestion()) {
                        fdpVersion = "4";
                    }
                    // The FDP service is used only when the new flow is on, this user passes
                    // sampling for the configured mod value, and the service is non-null; in every
                    // other case the MAPI service sends the same payload.
                    if (FlipkartApplication.getConfigManager().isNewFdpFlowEnabled() &&
                            Sampler.doSamplingForSonic(FlipkartApplication.getConfigManager().getFdpUserModValue()) &&
                            FlipkartApplication.getFdpHttpService() != null) {
                        FlipkartApplication.getFdpHttpService().sendDataToFDP(fdpVersion, "business", visitId, jsonArray)
                                .enqueue(new ResultCallback2<Object, Object>() {
                                    @Override
                                    public void errorReceived(ErrorInfo errorInfo) {
                                        super.errorReceived(errorInfo);
                                        // Failures are only logged; nothing is retried or queued
                                        // again.
                                        Logger2.error("DG-FDP", " FlipkartDataPlatform  errorReceived errorCode :" + errorInfo.errorCode + " responseCode :" + errorInfo.responseCode + " errorMessage:" + ErrorMessages.getErrorMessage(context, errorInfo));
                                    }

                                    @Override
                                    public void onSuccess(Object resultObj) {
                                        Logger2.debug("DG-FDP", " FlipkartDataPlatform resultReceived");
                                    }
                                });
                    } else {
                        FlipkartApplication.getMAPIHttpService().sendDataToFDP(fdpVersion, "business", visitId, jsonArray)
                                .enqueue(new BodyCallback<ResponseBody>() {
                                    @Override
                                    public void errorReceived(ErrorInfo errorInfo) {
                                        super.errorReceived(errorInfo);
                                        Logger2.error("DG-FDP", " FlipkartDataPlatform  errorReceived errorCode :" + errorInfo.errorCode + " responseCode :" + errorInfo.responseCode + " errorMessage:" + ErrorMessages.getErrorMessage(context, errorInfo));
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody resultObj) {
                                        Logger2.debug("DG-FDP", " FlipkartDataPlatform resultReceived");
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * Takes effect at the next ingestEvent check; a value of 1 or less makes every ingestEvent
     * call flush.
     */
    public void setPageBatchSize(int max_events) {
        this.pageBatchSize = max_events;
    }


    /**
     * Detaches pending events: the shallow copy takes the current list object and the context gets
     * a new empty list before the copy is posted. Events ingested afterwards land in the new list,
     * not in the one being serialized on the handler thread.
     */
    public void flushEvents(NavigationContext navigationContext, boolean isFilterNeeded) {
        if (isDGLoggingEnabled && navigationContext != null && !StringUtils.isNullOrEmpty(navigationContext.getEvents())) {
            NavigationContext nc = NavigationContext.createShallowCopy(navigationContext);
            navigationContext.setEvents(new ArrayList<>()); // Clear Existing events
            sendEventOnBackgroundThread(nc, isFilterNeeded);
        } else {
            Logger2.debug("DG Event Batch Not Sent Event List empty ");
        }
    }

    /**
     * Adds the event and flushes at once; synchronized on the controller, so two immediate ingests
     * cannot interleave their add and detach steps.
     */
    public synchronized void ingestEventImmediate(NavigationContext navigationContext, DGEvent event, boolean isFilterNeeded) {
        if (navigationContext != null) {
            navigationContext.getEvents().add(event);
            flushEvents(navigationContext, isFilterNeeded);
        }
    }


}
