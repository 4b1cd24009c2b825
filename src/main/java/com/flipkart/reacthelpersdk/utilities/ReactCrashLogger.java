/*
 * React Native module named "ReactCrashLogger" that exposes logging and custom event methods to
 * JavaScript through @ReactMethod. Calls are forwarded to an AnalyticsLogger found through
 * DependencyLocator at construction, and each becomes a no-op when no logger was found. Two entry
 * points reach logCustomEvent with different checks.
 */
package com.flipkart.reacthelpersdk.utilities;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import reporting.AnalyticsLogger;

import app.manager.DependencyLocator;

public class ReactCrashLogger extends ReactContextBaseJavaModule {

    private AnalyticsLogger sCrashLogger;
    private static final String TAG = "ReactCrashLogger";

    public ReactCrashLogger(ReactApplicationContext context) {
        super(context);
        DependencyLocator<AnalyticsLogger> locator = new DependencyLocator<>(context, AnalyticsLogger.class);
        sCrashLogger = locator.find();
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void log (String tag){
        if(sCrashLogger != null) {
            sCrashLogger.log(tag);
        }
    }

    /**
     * Unlike trackCustomEvent, this copies the properties before checking for a logger and does
     * not reject an empty event name.
     */
    @Deprecated
    @ReactMethod
    public void logCustomEvent(String eventName, ReadableMap map) {
        ArrayMap<String, String> properties = new ArrayMap<>();
        ReadableMapKeySetIterator keySetIterator = map.keySetIterator();
        while (keySetIterator.hasNextKey()) {
            String key = keySetIterator.nextKey();
            properties.put(key, map.getString(key));
        }
        if(sCrashLogger != null) {
            sCrashLogger.logCustomEvent(properties, eventName);
        }
    }

    /**
     * Checks the logger and the event name first, so nothing is copied when the event would be
     * dropped; every value is read as a string.
     */
    @ReactMethod
    public void trackCustomEvent(String eventName, ReadableMap map) {
    if(sCrashLogger != null && !TextUtils.isEmpty(eventName)) {
        ArrayMap<String, String> properties = new ArrayMap<>();
        ReadableMapKeySetIterator keySetIterator = map.keySetIterator();
        while (keySetIterator.hasNextKey()) {
            String key = keySetIterator.nextKey();
            properties.put(key, map.getString(key));
        }
        sCrashLogger.logCustomEvent(properties, eventName);
        }
    }
}
