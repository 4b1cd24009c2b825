/*
 * Extends the Firebase feedback tracker so that every push notification event also goes to crash
 * logging and, when enabled, to a Connekt callback batch. A/B ids carried by notifications become
 * a DG ABv2 event in a separate batch. Batched events are serialised to org.json objects and
 * handed to AnalyticsBatchManager under pnTag or flipkartRetailDgTag. Both batch paths run off the
 * calling thread through AsyncRunner, and each is switched by a flag read once from the PN config
 * at construction. getJsonCargoForReceipt supplies device, location and network details to the
 * parent tracker.
 */
package com.flipkart.shopsy.notification;

import android.content.Context;
import android.location.Location;

import com.flipkart.android.configmodel.NotificationConfig;
import com.flipkart.batching.core.data.Tag;
import com.flipkart.pushnotification.analytics.FirebaseFeedbackTracker;
import com.flipkart.shopsy.analytics.AnalyticsBatchManager;
import com.flipkart.shopsy.analytics.EntryChannel;
import com.flipkart.shopsy.analytics.FindingMethodType;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.ContextInfo;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.events.ConnektPNCallbackEvent;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.common.ABIdWrapper;
import com.flipkart.shopsy.datagovernance.events.common.ABv2Event;
import com.flipkart.shopsy.datahandler.UserStateMetaUtils;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.LocationUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.StorageInfo;

import app.crash.CrashLogger;
import app.log.Logger2;
import app.notification2.QuadString;
import app.notification3.NotificationUtils;
import app.serialization.provider.JsonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PNEventTracker extends FirebaseFeedbackTracker {

    /**
     * These defaults apply when the PN config is null: Connekt batching off, DG batching on.
     * Neither flag changes after construction.
     */
    private boolean connektEnabled = false;
    private boolean dgEnabled = true;
    private AnalyticsBatchManager analyticsTracker;

    public PNEventTracker(Context context, AppConfigManager appConfigManager, AnalyticsBatchManager analyticsTracker) {
        super(context, appConfigManager.getAllowedFCMEvents(), "YOUR_FCM_SENDER_ID");
        this.analyticsTracker = analyticsTracker;
        NotificationConfig config = appConfigManager.getPNConfig();
        if (config != null) {
            this.connektEnabled = config.connektBatchEnabled;
            this.dgEnabled = config.dgBatchEnabled;
        }
    }

    private void addToBatch(JSONObject event, Tag tag) {
        analyticsTracker.addToBatchManager(tag, event);
    }

    /**
     * Flattens the maps and keeps only the values, dropping the keys. For example, [{a:x, b:y},
     * {c:z}] yields wrappers for x, y and z, with the order inside each map following its key
     * iteration.
     */
    private List<ABIdWrapper> toAbIdWrappers(List<Map<String, String>> abIdsMapList) {
        List<ABIdWrapper> abIdWrapperList = new ArrayList<>();
        for (int i = 0; i < abIdsMapList.size(); i++) {
            Map<String, String> abIdMap = abIdsMapList.get(i);
            for (String abId : abIdMap.keySet()) {
                abIdWrapperList.add(new ABIdWrapper(abIdMap.get(abId), null));
            }
        }
        return abIdWrapperList;
    }

    /**
     * Each call generates a new impression id, so every DG event gets its own. The page and
     * previous-page fields describe an external entry through a notification.
     */
    private ContextInfo buildContextInfo() {
        ContextInfo contextInfo = new ContextInfo();
        contextInfo.setChannelId(EntryChannel.Notification.name());
        contextInfo.setFindingMethod(FindingMethodType.PushNotification.name());
        contextInfo.setImpressionInfo(new ImpressionInfo(DGEventsController.generateImpressionId(), null, null));
        contextInfo.setPageName(PageName.external.name());
        contextInfo.setPageType(PageType.external.name());
        contextInfo.setPrevPageName(null);
        contextInfo.setPrevPageType(null);

        // add meta info to context
        Map<String, Object> userStateMeta = UserStateMetaUtils.INSTANCE.getUserStateMeta();
        if (!userStateMeta.isEmpty()) {
            // The cast requires the map returned by getUserStateMeta to be Serializable; otherwise
            // it throws ClassCastException.
            contextInfo.setMetaInfo((Serializable) userStateMeta);
        }
        return contextInfo;
    }

    /**
     * Serialises with the app's serializer and re-parses the string into an org.json object. Any
     * failure is logged and yields null.
     */
    private JSONObject toJson(Object object) {
        try {
            return new JSONObject(JsonUtils2.getSerializer(appContext).serialize(object));
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    private NavigationContext buildNavigationContext(DGEvent event) {
        NavigationContext context = new NavigationContext();
        context.setContextInfo(buildContextInfo());
        // Each navigation context wraps exactly one event.
        ArrayList<DGEvent> events = new ArrayList<>(1);
        events.add(event);
        context.setEvents(events);
        return context;
    }

    private void sendAbIds(String abIdsJson) {
        List<Map<String, String>> abIdsList = NotificationUtils.getListMapFromString(abIdsJson);
        // A null or empty parse result sends nothing.
        if (abIdsList != null && abIdsList.size() > 0) {
            sendDGBatchEvent(new ABv2Event(toAbIdWrappers(abIdsList)));
        }
    }

    @Override
    public void trackEvent(QuadString quadString) {
        // The parent tracker runs first, then the crash-log custom event keyed by the event type
        // in quadString.third, then the Connekt batch on a background thread.
        super.trackEvent(quadString);
        CrashLogger.logCustomEvents("Push Notification", "eventType", quadString.third);
        sendConnektEventAsync(quadString);
    }

    private void sendConnektEventAsync(QuadString quadString) {
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                sendConnektEvent(quadString);
            }
        });
    }

    void sendConnektEvent(QuadString quadString) {
        if (connektEnabled) {
            try {
                // The QuadString fields go in the order first, third, second, fourth. Any
                // exception while building or batching is caught and reported as a new Throwable
                // that carries only the message.
                ConnektPNCallbackEvent event = new ConnektPNCallbackEvent(quadString.first, quadString.third, quadString.second, quadString.fourth, FlipkartApplication.getSessionManager().getUserAccountId());
                JSONObject dataObject = toJson(event);
                addToBatch(dataObject, AnalyticsBatchManager.pnTag);
            } catch (Exception e) {
                CrashLogger.logException(new Throwable("Exception in FkPNTracker:sendConnektEvent : " + e.getMessage()));
            }
        }
    }

    @Override
    public com.google.gson.JsonObject getJsonCargoForReceipt() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // Location fields are added only when a last known location exists. All values are strings
        // except isAppFg, which is added as a boolean.
        Location loc = LocationUtils.getBestLastKnownLocation(appContext, false);
        if (loc != null) {
            json.addProperty("latitude", String.valueOf(loc.getLatitude()));
            json.addProperty("longitude", String.valueOf(loc.getLongitude()));
            json.addProperty("locationTimeStamp", String.valueOf(loc.getTime()));
            json.addProperty("accuracy", String.valueOf(loc.getAccuracy()));
        }
        json.addProperty("numFKNotificationInTray", String.valueOf(AppPreferences.instance().getNumPushNotificationInSysTray()));
        json.addProperty("totalDiskspace", String.valueOf(StorageInfo.phone_storage_total()));
        json.addProperty("emptyDiskSpace", String.valueOf(StorageInfo.phone_storage_free()));
        json.addProperty("networkType", NetworkUtils.getNetworkTypeVerbose(appContext));
        json.addProperty("serviceProvider", NetworkUtils.getNetworkOperatorName(appContext));
        json.addProperty("isAppFg", FlipkartApplication.isApplicationInForeground);
        return json;
    }

    void sendDGBatchEvent(DGEvent event) {
        if (dgEnabled) {
            try {
                // Exceptions are caught and reported as in sendConnektEvent, so a failing event is
                // dropped without reaching the caller.
                JSONObject dataObject = toJson(buildNavigationContext(event));
                addToBatch(dataObject, AnalyticsBatchManager.flipkartRetailDgTag);
            } catch (Exception e) {
                CrashLogger.logException(new Throwable("Exception in FkPNTracker:sendDGBatchEvent : " + e.getMessage()));
            }
        }
    }

    @Override
    public boolean isPNUpstreamEnabled() {
        // Reads the flag from remote config on every call rather than caching it.
        return FlipkartApplication.getConfigManager().isPNUpstreamEnabled();
    }

    @Override
    public void trackABIds(String abIdsJson) {
        // A null JSON string is skipped before any thread is used; parsing and batching run in
        // sendAbIds on an AsyncRunner thread.
        if (abIdsJson != null) {
            AsyncRunner.runAsyncParallel(() -> sendAbIds(abIdsJson));
        }
    }
}
