package com.moengage.pushamp.internal

import pushampcore.PushAmpController
import pushampcore.PushAmpInitializer
import android.content.Context
import androidx.annotation.Keep
import com.moengage.core.internal.push.pushamp.PushAmpHandler
import sdk.SdkInstance

@Keep
class PushAmpHandlerImpl : PushAmpHandler {
    override fun initialise(context: Context) {
        PushAmpInitializer.initialise()
    }

    /**
     * Controllers are fetched per SdkInstance, so app-open and logout act only on that instance.
     */
    override fun onAppOpen(context: Context, sdkInstance: SdkInstance): Unit =
        PushAmpController.get(sdkInstance).onAppOpen(context)

    override fun onLogout(context: Context, sdkInstance: SdkInstance): Unit =
        PushAmpController.get(sdkInstance).onLogout(context)
}
