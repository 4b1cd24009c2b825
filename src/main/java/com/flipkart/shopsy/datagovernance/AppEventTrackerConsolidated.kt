/*
 * Forwards an app event to the crash logger as a custom "app_event". The name and value go into a
 * Bundle, plus connection and React version details when meta is present.
 */
package com.flipkart.shopsy.datagovernance

import android.os.Bundle
import app.crash.CrashLogger
import com.flipkart.shopsy.datagovernance.events.common.onetech.AppEvent

class AppEventTrackerConsolidated {

    fun track(appEvent: AppEvent, context: NavigationContext?) {
        val crashLoggerShopsyBundle = Bundle()
        crashLoggerShopsyBundle.putString("name", appEvent.name)
        crashLoggerShopsyBundle.putString("info", appEvent.value)

        // With null meta, only name and info are logged.
        appEvent.meta?.let {
            crashLoggerShopsyBundle.putString("connection_type", it.radio)
            crashLoggerShopsyBundle.putString("connection_quality", it.connectionQuality)
            crashLoggerShopsyBundle.putString("react_version", it.reactVersion)
        }
        CrashLogger.logCustomEvents("app_event", crashLoggerShopsyBundle)

    }
}
