/*
 * Implements AnalyticsLogger with three methods that all discard their input, so callers can log
 * exceptions, messages or custom events without any output.
 */
package com.flipkart.ultra.container.v2.helper;

import androidx.collection.ArrayMap;

import reporting.AnalyticsLogger;

public class ReactLoggerResolver implements AnalyticsLogger{

    @Override
    public void logException(Throwable t) {

    }

    @Override
    public void log(String message) {
        //Do nothing
    }

    @Override
    public void logCustomEvent(ArrayMap<String, String> customEvent, String eventName) {
//Do nothing
    }
}
