/*
 * Exposes one React Native method that tells the application to stop and close its carousel
 * tracker.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule
import com.flipkart.shopsy.init.FlipkartApplication

class ViewabilityModule(context: ReactApplicationContext?, baseContext: Context?) : BaseNativeModule(context, baseContext, MODULE_NAME) {
    companion object {
        private const val MODULE_NAME = "ViewabilityModule"
    }

    /**
     * Takes no arguments; the cast needs the application context to be a FlipkartApplication, or
     * it throws ClassCastException.
     */
    @ReactMethod
    fun carouselViewStarted() {
        (context.applicationContext as FlipkartApplication).stopAndCloseCarouselTracker()
    }

}
