/*
 * Checks asynchronously whether a given ad type is supported, via a callback.
 */
package com.flipkart.admob_react_native

import android.content.Context
import app.ads2.AdsSupportChecker

interface FkAdSdkApi {
    fun isAdSupported(type: AdsSupportChecker, context: Context, callback: (Boolean) -> Unit)
}
