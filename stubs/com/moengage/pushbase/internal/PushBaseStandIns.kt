// Stand-in for the MoEngage push SDK's push status repository and push controller (no registry serves the SDK here):
// no MoEngage push is registered or delivered, so push is off and app open has nothing to do.
package com.moengage.pushbase.internal

import android.content.Context
import sdk.SdkInstance

class PushStatusRepository private constructor() {
    fun isPushEnabled(): Boolean = false

    companion object {
        private val instance = PushStatusRepository()

        fun get(context: Context, sdkInstance: SdkInstance): PushStatusRepository = instance
    }
}

class PushBaseController private constructor() {
    fun handleAppOpen(context: Context) {
    }

    companion object {
        private val instance = PushBaseController()

        fun get(): PushBaseController = instance
    }
}
