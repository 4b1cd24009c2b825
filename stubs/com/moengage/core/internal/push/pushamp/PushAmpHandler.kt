// Stand-in for the MoEngage SDK core's PushAmpHandler (no registry serves the SDK here): what the core asks of the
// push-amplification module.
package com.moengage.core.internal.push.pushamp

import android.content.Context
import sdk.SdkInstance

interface PushAmpHandler {
    fun initialise(context: Context)

    fun onAppOpen(context: Context, sdkInstance: SdkInstance)

    fun onLogout(context: Context, sdkInstance: SdkInstance)
}
