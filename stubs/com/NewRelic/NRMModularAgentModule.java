// Stands in for the native module of the New Relic React Native agent (`com.NewRelic.NRMModularAgentModule`,
// npm newrelic-react-native-agent), in the older API the app's subclass overrides. Plain stand-in: the
// New Relic agent is not present, so attributes, events and breadcrumbs go to its stand-in and nothing is
// reported; the agent never counts as started.
package com.NewRelic;

import android.content.Context;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

public class NRMModularAgentModule extends ReactContextBaseJavaModule {

    public NRMModularAgentModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NRMModularAgent";
    }

    public Map<String, Object> mapToAttributes(ReadableMap readableMap) {
        return new HashMap<>(readableMap.toHashMap());
    }

    public void startInteraction(String name, Promise promise) {
        promise.resolve(name);
    }

    public void endInteraction(String name) {
    }

    public void setInteractionName(String name) {
    }

    public void noticeHttpTransaction(String url, String httpMethod, int statusCode, int bytesSent, int bytesReceived,
                                      int startTime, int endTime, String errorMessage) {
        NewRelic.noticeHttpTransaction(url, httpMethod, statusCode, startTime, endTime, bytesSent, bytesReceived, errorMessage, null);
    }

    public void noticeNetworkFailure(String url, String httpMethod, double startTime, double endTime, String errorMessage) {
    }

    public void setJSAppVersion(String version) {
    }

    public void recordCustomEvent(String eventType, String eventName, ReadableMap readableMap) {
        NewRelic.recordCustomEvent(eventType, eventName, readableMap != null ? mapToAttributes(readableMap) : new HashMap<>());
    }

    public void crashNow(String message) {
        throw new RuntimeException(message);
    }

    public void recordBreadcrumb(String eventName, ReadableMap eventAttributes) {
        NewRelic.recordBreadcrumb(eventName, eventAttributes != null ? mapToAttributes(eventAttributes) : new HashMap<>());
    }

    public void recordMetric(String name, String category, double count, String totalValue, String exclusiveValue) {
    }

    public void analyticsEventEnabled(boolean status) {
    }

    public void networkRequestEnabled(boolean status) {
    }

    public void networkErrorRequestEnabled(boolean status) {
    }

    public void httpResponseBodyCaptureEnabled(boolean status) {
    }

    public void currentSessionId(Promise promise) {
        // This always resolves null, where the agent's module resolves the agent's current session
        // ID.
        promise.resolve(null);
    }

    public void nativeLog(String logLabel, String logMessage) {
    }

    public void setMaxEventBufferTime(int maxBufferTimeInSec) {
    }

    public void setMaxEventPoolSize(int maxPoolSize) {
    }

    public void incrementAttribute(String name, Double value) {
    }

    public void setUserId(String userId) {
        NewRelic.setUserId(userId);
    }

    public void setNumberAttribute(String key, Double number) {
        if (number != null) NewRelic.setAttribute(key, number);
    }

    public void setStringAttribute(String key, String value) {
        NewRelic.setAttribute(key, value);
    }

    /**
     * This does nothing, where the agent's module removes the attribute through the agent.
     * removeAllAttributes below likewise leaves every attribute in place.
     */
    public void removeAttribute(String key) {
    }

    public void removeAllAttributes() {
    }

    public void isAgentStarted(String key, Callback callback) {
        callback.invoke(false);
    }

    public void setBoolAttribute(String key, boolean value) {
        NewRelic.setAttribute(key, value);
    }

    public void recordStack(String errorName, String errorMessage, String stack, boolean isFatal, String jsAppVersion) {
    }
}
