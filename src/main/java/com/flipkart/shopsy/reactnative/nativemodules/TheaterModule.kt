/*
 * React Native bridge method that opens a story theater screen. openTheaterMode reads the widget
 * id, start index, screen id and widget data from the JS map and deserializes the data into a
 * stories widget section. It packs them into NavigationData for
 * HomeFragmentHolderActivity.dispatchRomeAction on the UI thread. The promise is rejected when
 * there is no live activity and is otherwise resolved with true.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import android.content.Context
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.gson.ActionJsonMap
import com.flipkart.shopsy.urlmanagement.AppAction
import app.manager.ReadableMapDefaults
import app.cart.model.NavigationData
import app.serialization.provider.JsonUtils2

class TheaterModule(context : ReactApplicationContext?, baseContext : Context?)
    : BaseNativeModule(context , baseContext, MODULE_NAME) {

    companion object {
        private const val MODULE_NAME = "TheaterModule"
        private const val WIDGET_ID = "widgetId"
        private const val START_INDEX = "startIndex"
        private const val SCREEN_ID = "screenId"
        private const val DATA = "data"
        private const val ARG_INDEX = "index"
        private const val ERROR = "Error"
        private const val ACTIVITY_NOT_FOUND = "Activity not found"
    }

    @ReactMethod
    fun openTheaterMode(readableMap: ReadableMap, promise: Promise) {
        // With no activity the elvis branch rejects; the return below exits the whole method, so a
        // dead activity rejects only once.
        getActivity()?.let { activity ->
            if (!isAlive(activity)) {
                promise.reject(ERROR , ACTIVITY_NOT_FOUND)
                return
            }

            val widgetId = ReadableMapDefaults.getIntOrDefault(readableMap , WIDGET_ID )
            val startIndex = ReadableMapDefaults.getIntOrDefault(readableMap , START_INDEX)
            val screenId = ReadableMapDefaults.getIntOrDefault(readableMap , SCREEN_ID)
            val data = ReadableMapDefaults.getReadableMapOrDefault(readableMap , DATA)

            val widgetData = ActionJsonMap(data)
            val widgetSection = JsonUtils2.getSerializer(context).deserializeStoriesListWidgetData(widgetData)
            val navigationData = NavigationData()
            navigationData.title = AppAction.storyTheaterPager.toString()
            // The start index is stored under index, not startIndex, while widgetId and screenId
            // keep their input keys.
            navigationData.extras = HashMap<String, Any?>(3).apply {
                this[WIDGET_ID] = widgetId
                this[SCREEN_ID] = screenId
                this[ARG_INDEX] = startIndex
            }
            navigationData.header = "LOGIN_NOT_REQUIRED"
            // Tracking of the item at startIndex becomes the headers; startIndex must be a valid
            // index into items, and a null section or null tracking leaves headers unset.
            widgetSection?.let { it.items[startIndex].tracking }?.let { headers ->
                navigationData.headers = headers
            }

            activity.runOnUiThread {
                if (activity is HomeFragmentHolderActivity) {
                    activity.dispatchRomeAction(navigationData)
                }
            }
            // Resolves right after posting, before the action runs, and also when the activity is
            // not a HomeFragmentHolderActivity and nothing is dispatched.
            promise.resolve(true)
        } ?: promise.reject(ERROR , ACTIVITY_NOT_FOUND)
    }
}
