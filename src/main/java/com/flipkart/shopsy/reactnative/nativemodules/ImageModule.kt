/*
 * Preloads a remote image at a fixed size so that a later display can reuse it. It reads the URL,
 * width and height from a ReadableMap and silently skips invalid input. For valid input it builds
 * a request through ImageUtils and hands it to the Satyabhama loader.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import android.content.Context
import android.text.TextUtils
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider
import com.flipkart.shopsy.utils.ImageUtils
import app.manager.ReadableMapDefaults

class ImageModule(context: ReactApplicationContext?, appContext: Context?) :
    BaseNativeModule(context, appContext, MODULE_NAME) {
    fun preLoadImage(readableMap: ReadableMap) {
        val imageUrl = ReadableMapDefaults.getStringOrDefault(readableMap, SOURCE_URL)
        val width = ReadableMapDefaults.getIntOrDefault(readableMap, WIDTH)
        val height = ReadableMapDefaults.getIntOrDefault(readableMap, HEIGHT)
        // An empty URL, or a width or height of zero or less, ends the call with nothing loaded.
        // For example, width 0 with height 200 does no work.
        if (TextUtils.isEmpty(imageUrl) || width <= 0 || height <= 0)
            return
        // If ImageUtils cannot build a request for this URL, the preload is dropped.
        val imageUrlObject: FkRukminiRequest? = ImageUtils.getImageUrl(context, imageUrl, null, null)
        if (imageUrlObject == null)
            return
        // The image is loaded at exactly width by height, with hardware bitmaps disallowed, and
        // preload() only warms the cache without attaching it to a view.
        SatyabhamaProvider.getSatyabhama(context).with(context)
            .load(imageUrlObject)
            .disallowHardwareConfig()
            .overrideAsIs(width, height)
            .preload()
    }

    companion object {
        private const val MODULE_NAME = "ImageModule"
        /**
         * Key names that the JS side must use in the map passed to preLoadImage.
         */
        private val SOURCE_URL = "sourceUrl"
        private val WIDTH = "width"
        private val HEIGHT = "height"
    }
}
