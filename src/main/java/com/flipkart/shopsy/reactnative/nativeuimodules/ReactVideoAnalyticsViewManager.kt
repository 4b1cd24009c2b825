/*
 * Extends the React video view manager so analytics metadata from the JS props is converted to a
 * HashMap and passed to each analytics listener attached to the video view.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules

import com.example.videostory_react.viewmanagers.ReactVideoViewManager
import com.example.videostory_react.viewmanagers.VideoDataAndPropCreator
import com.facebook.react.bridge.ReadableMap
import com.flipkart.shopsy.feeds.utils.VideoSourceUtils
import app.video3.ReactLazyLoadingVideoView

class ReactVideoAnalyticsViewManager(videoDataAndPropCreator: VideoDataAndPropCreator) :
    ReactVideoViewManager(videoDataAndPropCreator) {
    override fun saveAnalyticsMeta(view: ReactLazyLoadingVideoView, map: ReadableMap) {
        val listeners = VideoSourceUtils.getFkVideoAnalyticsListeners(view)
        // A null or empty listener list skips the map conversion entirely.
        if (listeners != null && listeners.isNotEmpty()) {
            val analyticsMeta = map.toHashMap()
            for (videoHealthTracker in listeners) {
                videoHealthTracker.saveAnalyticsMeta(analyticsMeta)
            }
        }
    }
}
