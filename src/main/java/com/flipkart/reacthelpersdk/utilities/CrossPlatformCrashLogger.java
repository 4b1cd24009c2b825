/*
 * Native module registered as "ReactCrashLogger" that forwards log messages and named custom
 * events to an AnalyticsLogger looked up once in the constructor. If no logger is found, both
 * calls do nothing.
 */
package com.flipkart.reacthelpersdk.utilities;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

import reporting.AnalyticsLogger;

import app.manager.DependencyLocator;

public class CrossPlatformCrashLogger extends BaseNativeModule {

    /**
     * Resolved once at construction; a null result is kept, so every later call becomes a no-op.
     */
    private AnalyticsLogger sCrashLogger;

    public CrossPlatformCrashLogger(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "ReactCrashLogger");
        DependencyLocator<AnalyticsLogger> locator = new DependencyLocator<>(reactContext, AnalyticsLogger.class);
        sCrashLogger = locator.find();
    }

    public void log (String message){
        if(sCrashLogger != null) {
            sCrashLogger.log(message);
        }
    }

    /**
     * Copies each entry as a string property before handing the event over; events with an empty
     * name are dropped.
     */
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
