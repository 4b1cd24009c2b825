/*
 * Process-wide ad-support gate. The stored config provider is asked whether the ad type is
 * enabled. Only when it is enabled is the ads SDK loaded, and the loader's result becomes the
 * answer.
 */
package com.flipkart.admob_react_native

import android.content.Context
import app.ads2.AdsSdkLoader
import app.ads2.AdsSupportChecker

object FkAdSdk: FkAdSdkApi {

    var isDebugBuild: Boolean = false

    private var configProvider: AdConfigProvider? = null

    fun initialise(debugBuild: Boolean, provider: AdConfigProvider) {
        isDebugBuild = debugBuild
        configProvider = provider
    }

    override fun isAdSupported(type: AdsSupportChecker, context: Context, callback: (Boolean) -> Unit) {
        synchronized(this) {
            // If initialise has not run, this throws instead of calling back.
            configProvider?.let {
                type.isSupported(it) { isEnabled ->
                    if (isEnabled) {
                        AdsSdkLoader.loadAdsSDK(context) {
                            callback(it)
                        }
                    } else {
                        callback(isEnabled)
                    }
                }
            } ?: throw Exception("Initialise FkAdSdk with config provider")
        }
    }
}
