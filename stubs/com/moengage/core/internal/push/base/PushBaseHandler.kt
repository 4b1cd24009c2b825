// Stand-in for the MoEngage SDK core's PushBaseHandler (no registry serves the SDK here): what the core asks of the
// push module.
package com.moengage.core.internal.push.base

import android.content.Context
import sdk.SdkInstance

interface PushBaseHandler {
    fun onAppOpen(context: Context)

    fun onLogout(context: Context, sdkInstance: SdkInstance)

    fun updateNotificationPermission(context: Context, sdkInstance: SdkInstance)
}
