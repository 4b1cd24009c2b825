/*
 * Reacts to network-layer callbacks. It clears session data, stores data-centre ids, re-registers
 * the device, re-reads config or syncs React Native bundles when server hashes change, tracks A/B
 * ids, queues response acknowledgements into the analytics batch, and broadcasts login and
 * page-title intents. Observers added through addUIObserver hear only registration errors. Every
 * callback works through the Context given at construction.
 */
package com.flipkart.shopsy.init;

import cart.model.CartManager;

import app.cart.model.KeyValue;
import app.cart.model.MetaInfo;

import app.callback.ResponseCallback;

import abmodel.AbWrapper;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.ConfigHelper;
import com.flipkart.shopsy.config.SessionManager;
import com.flipkart.shopsy.analytics.AnalyticsBatchManager;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.ResAckEvent;
import com.flipkart.shopsy.datagovernance.events.common.ABIdWrapper;
import com.flipkart.shopsy.notification.PushNotificationUtils;
import com.flipkart.shopsy.register.RegistrationHelper;
import com.flipkart.shopsy.utils.ABIdSentTracker;
import com.flipkart.shopsy.utils.ABIdUtils;
import com.flipkart.shopsy.utils.AesCrypto;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.EventCallback;

import app.crash.CrashLogger;
import app.kevlar.KevlarLogUtils;
import app.reactnative.bundles.ReactNativeManager;
import app.serialization.provider.JsonUtils2;

import appconfigmodel.AppConfigResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class EventCallbackImpl implements ResponseCallback {
    private Context context;
    /**
     * A HashSet, so adding the same observer twice keeps one entry and removing an absent one does
     * nothing.
     */
    private Set<EventCallback> observers;

    public EventCallbackImpl(Context context) {
        observers = new HashSet<>();
        this.context = context;
    }

    /**
     * Serializes with the context's JsonUtils2 serializer and parses the text into a JSONObject.
     * Any Exception or IncompatibleClassChangeError yields null, which makes sendResponseAck drop
     * the ack.
     */
    private static JSONObject serializeNavigationContext(NavigationContext navigationContext, Context context) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils2.getSerializer(context).serialize(navigationContext));
        } catch (Exception | IncompatibleClassChangeError e) {
            // serialization failures yield null
        }
        return jsonObject;
    }

    /**
     * Builds the value stored as crash-log session info. Tokens, names and account id pass through
     * AesCrypto.encrypt, while sn, loggedIn, ts and flipkartFirstUser are written unchanged.
     */
    private String sessionToString(SessionResponse sessionResponse) {
        return "Session{" +
                "at=" + AesCrypto.encrypt(sessionResponse.at, "<SESSION_ENCRYPTION_KEY>") +
                "'rt=" + AesCrypto.encrypt(sessionResponse.rt, "<SESSION_ENCRYPTION_KEY>") +
                "'sn=" + "'" + sessionResponse.sn + '\'' +
                ", secureToken='" + AesCrypto.encrypt(sessionResponse.secureToken, "<SESSION_ENCRYPTION_KEY>") + '\'' +
                ", isLoggedIn=" + sessionResponse.loggedIn +
                ", timeStamp=" + sessionResponse.ts +
                ", firstName='" + AesCrypto.encrypt(sessionResponse.firstName, "<SESSION_ENCRYPTION_KEY>") + '\'' +
                ", lastName='" + AesCrypto.encrypt(sessionResponse.lastName, "<SESSION_ENCRYPTION_KEY>") + '\'' +
                ", accountId='" + AesCrypto.encrypt(sessionResponse.accountId, "<SESSION_ENCRYPTION_KEY>") + '\'' +
                ", flipkartFirstUser=" + sessionResponse.flipkartFirstUser +
                '}';
    }

    /**
     * True only when every step from response to URL path is non-null and the path contains
     * /data/collector/. For example, /x/data/collector/batch returns true, so that response sends
     * no acknowledgement.
     */
    private boolean isCollectorRequest(Response response) {
        return response.request() != null && response.request().url() != null
                && response.request().url().url().getPath() != null
                && response.request().url().url().getPath().contains("/data/collector/");
    }

    /**
     * The argument is the current time in whole seconds as a string; for example, 12345678 ms
     * becomes "12345". Errors reach every observer. On success, first-launch is cleared before the
     * callback gets true; otherwise it gets false.
     */
    private void registerDevice(ValueCallback<Boolean> callback) {
        boolean is_register_successful = RegistrationHelper.doRegister(Long.toString(System.currentTimeMillis() / 1000), (errorCode, errorMessage) -> {
            notifyCallbackError(errorCode, errorMessage);
        }, context);
        if (is_register_successful) {
            AppPreferences.instance().edit().setFirstLaunch(false).apply();
            callback.onReceiveValue(true);
        } else {
            callback.onReceiveValue(false);
        }
    }

    private void notifyCallbackError(String errorCode, String errorMessage) {
        for (EventCallback observer : observers) {
            observer.onEventCallbackError(errorCode, errorMessage);
        }
    }

    private void logJsonParsingError(String urlWithoutParams, Throwable t, String payload) {
        CrashLogger.logException(new Throwable("JSON_PARSING_ERROR : " + urlWithoutParams + " : " + t.getMessage() + " " + payload, t));
    }

    /**
     * Wraps a single ResAckEvent, with null context info, in a NavigationContext and queues it
     * under the DG tag of the application's batch manager. A serialization failure drops the ack
     * silently, while a missing batch manager is logged as an exception.
     */
    private void sendResponseAck(String requestID, String parentRequestId) {
        ResAckEvent responseAckEvent = new ResAckEvent(requestID, parentRequestId);
        NavigationContext navigationContext = new NavigationContext();
        navigationContext.setContextInfo(null);
        ArrayList<DGEvent> events = new ArrayList<>(1);
        events.add(responseAckEvent);
        navigationContext.setEvents(events);
        JSONObject jsonObject = serializeNavigationContext(navigationContext, context);
        if (jsonObject != null) {
            FlipkartApplication flipkartApplication = (FlipkartApplication) context.getApplicationContext();
            AnalyticsBatchManager batchManagerHelper = flipkartApplication.getBatchManagerHelper();
            if (batchManagerHelper != null) {
                batchManagerHelper.addToBatchManager(AnalyticsBatchManager.flipkartRetailDgTag, jsonObject);
            } else {
                CrashLogger.logException(new Throwable("BatchManagerHelper is null while sending Response Ack"));
            }
        }
    }

    /**
     * A null list does nothing. With the session-check flag on, only ids not yet sent pass; they
     * are marked sent before tracking, and a fully-sent list tracks nothing. With the flag off,
     * every id is tracked each time.
     */
    private void trackABIds(AbWrapper pageInfo) {
        List<ABIdWrapper> abIds = ABIdUtils.getABIdList(pageInfo);
        if (abIds != null) {
            if (FlipkartApplication.getConfigManager().isEnableSessionCheckForServerABv2()) {
                abIds = ABIdSentTracker.INSTANCE.getNotSentABIdList(abIds);
                if (abIds.isEmpty()) return;
                ABIdSentTracker.INSTANCE.addSentABId(abIds);
            }
            ABIdUtils.trackABEvent(abIds);
        }
    }

    public void addUIObserver(EventCallback eventCallback) {
        observers.add(eventCallback);
    }

    @Override
    public void onClearSession() {
        // All session edits go through one editor and are persisted by the single apply at the
        // end.
        CartManager.save(context, new ArrayList<>());
        SessionManager.SessionEditor sessionEditor = FlipkartApplication.getSessionManager().edit();
        sessionEditor.saveNsid("");
        sessionEditor.saveVid("");
        sessionEditor.saveUserMobile("");
        sessionEditor.saveUserEmail("");
        sessionEditor.setKeyIsEmailVerified(Boolean.FALSE);
        sessionEditor.setKeyIsMobileVerified(Boolean.FALSE);
        sessionEditor.saveChatVisitorId(null);
        sessionEditor.saveChatToken(null);
        sessionEditor.saveChatPhoneNumber(null);
        sessionEditor.apply();
    }

    @Override
    public void onDCChange(KeyValue keyValue, String dcid, ValueCallback<Boolean> callback) {
        // Both the key and dcid must be non-empty for the pair to be saved; otherwise nothing is
        // stored and the callback gets false.
        String requestId = keyValue.key;
        if (!TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(dcid)) {
            AppPreferences.instance().edit().saveHeliosDCid(requestId, dcid).apply();
            callback.onReceiveValue(true);
        } else {
            callback.onReceiveValue(false);
        }
    }

    @Override
    public void onForcedLogout(SessionResponse fkSessionResponse) {
        CrashLogger.logCustomEvents("Generic Errors", "eventType", "FORCE_LOGOUT");
    }

    @Override
    public void onKevlarRefresh(String requestId, ValueCallback<Boolean> callback) {
        // Any other id, null included, is logged as a missing header, but the callback gets true
        // either way.
        if (!"REFRESH".equalsIgnoreCase(requestId)) {
            KevlarLogUtils.INSTANCE.logEvent("KEVLAR_REFRESH_RESPONSE_HEADER_MISSING", "");
        }
        callback.onReceiveValue(true);
    }

    @Override
    public void onLoggedIn() {
        // The FCM-sent flag is cleared and applied before the backend send starts; the same editor
        // then records the wishlist update.
        AppPreferences.PreferenceEditor appPreferenceEditor = AppPreferences.instance().edit();
        appPreferenceEditor.saveFCMIdSentToServerStatus(false).apply();
        PushNotificationUtils.sendFCMDataToBackend("login");
        appPreferenceEditor.saveIsUpdateWishlist(true).apply();
    }

    @Override
    public void onLoginStateChanged(boolean loggedIn) {
        // The loggedIn value is not put in the intent; receivers get only the action.
        Intent dispatcherIntent = new Intent();
        dispatcherIntent.setAction("com.flipkart.android.HomeFragmentHolderActivity.IsLoggedInActions");
        context.sendBroadcast(dispatcherIntent);
    }

    @Override
    public void onRegistrationRequired(ValueCallback<Boolean> callback) {
        // The register key is cleared first. Registration then runs on the serial runner, so this
        // method returns before the callback fires.
        FlipkartApplication.getSessionManager().edit().saveRegisterKey("").apply();
        AsyncRunner.runAsyncSerial(() -> registerDevice(callback));
    }

    @Override
    public void onRequestFailed(Request request, Throwable t) {
        if (request != null) {
            String url = request.url() != null ? request.url().toString() : "";
            // Only JSON parse failures are logged. Other failures are dropped. The
            // body is logged through its toString.
            if (t instanceof JsonParseException || t instanceof MalformedJsonException) {
                logJsonParsingError(url, t, request.body() != null ? request.body().toString() : "");
            }
        }
    }

    @Override
    public void onResponseMetaInfoReceived(MetaInfo metaInfo, Object pojo) {
        // The requestId acts as the app config hash and is saved every time. For example, with
        // "a1" stored, an incoming "b2" triggers a config re-read, unless this response is itself
        // an AppConfigResponse. An incoming "a1" does not.
        String key = metaInfo.requestId;
        if (!TextUtils.isEmpty(key)) {
            String existingKey = FlipkartApplication.getConfigManager().getAppConfigHash();
            FlipkartApplication.getConfigManager().saveAppConfigHash(key);
            if (!key.equals(existingKey) && !(pojo instanceof AppConfigResponse)) {
                ConfigHelper configHelper = new ConfigHelper(context);
                configHelper.readConfig();
            }
        }
        // Bundles sync only when React Native is enabled and the ReactNative header holds a
        // non-empty hash that differs from the stored one. The new hash is saved after the sync
        // call.
        if (FlipkartApplication.getConfigManager().isReactNativeEnabled()) {
            Map<String, String> headers = metaInfo.headers;
            if (headers != null) {
                String hash = headers.get("ReactNative");
                if (!TextUtils.isEmpty(hash) && !hash.equals(AppPreferences.instance().getReactNativeHash())) {
                    ReactNativeManager.Companion.syncBundles(context, false, null);
                    AppPreferences.instance().edit().saveReactNativeHash(hash).apply();
                }
            }
        }

        trackABIds(metaInfo.pageInfo);
    }

    @Override
    public void onResponseSucceeded(Response response) {
        // An ack needs X-ACK-RESPONSE equal to true (any case), a non-collector path and a
        // non-empty X-Request-ID; the parent id may be null.
        if (response != null && response.headers() != null) {
            String ackResponse = response.headers().get("X-ACK-RESPONSE");
            if ("true".equalsIgnoreCase(ackResponse) && !isCollectorRequest(response)) {
                String requestId = response.headers().get("X-Request-ID");
                String parentRequestId = response.headers().get("X-Parent-Request-ID");
                if (!TextUtils.isEmpty(requestId)) {
                    sendResponseAck(requestId, parentRequestId);
                }
            }
            // Independently of the ack, a non-empty pageTitle header is rebroadcast with its value
            // in pageTitleValue.
            String pageTitle = response.headers().get("pageTitle");
            if (!TextUtils.isEmpty(pageTitle)) {
                Intent dispatcherIntent = new Intent();
                dispatcherIntent.setAction("pageTitle");
                dispatcherIntent.putExtra("pageTitleValue", pageTitle);
                context.sendBroadcast(dispatcherIntent);
            }
        }
    }

    @Override
    public void onSessionInfoReceived(SessionResponse sessionResponse) {
        CrashLogger.setString("session_info", sessionToString(sessionResponse));
    }

    public void removeUIObserver(EventCallback eventCallback) {
        observers.remove(eventCallback);
    }
}
