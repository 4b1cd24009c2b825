/*
 * Lets React Native mark the start and stop of a progress indicator. Starting only writes a fixed
 * message to the crash log, while stopping is passed to ProgressEventLogger. Neither method takes
 * arguments or returns anything to JavaScript.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import android.content.Context
import app.crash.CrashLogger
import app.crash.ProgressEventLogger
import com.facebook.react.bridge.ReactApplicationContext
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule

class ProgressLoaderModule (val reactContext: ReactApplicationContext?, applicationContext: Context?): BaseNativeModule(reactContext,applicationContext, "ProgressLoaderModule")
{
    fun startReactProgress() {
        CrashLogger.logMessage(START_PROGRESS_LOG)
    }

    fun stopReactProgress() {
        ProgressEventLogger.stopProgress()
    }

    companion object {
        private const val MODULE_NAME: String = "ProgressLoaderModule"
        private const val START_PROGRESS_LOG: String = "React progress bar started"
    }
}
