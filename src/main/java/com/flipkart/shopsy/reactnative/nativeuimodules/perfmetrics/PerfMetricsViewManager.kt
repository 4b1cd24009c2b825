/*
 * Registers PerfMetricsView with React Native under the name "PerfMetricsView", creates one view
 * per instance, and copies the "pageURI" prop into the view's pageUri.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.perfmetrics

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class PerfMetricsViewManager : SimpleViewManager<PerfMetricsView>() {

    companion object {
        private const val PERF_METRICS_VIEW: String = "PerfMetricsView"
    }

    override fun getName(): String {
        return PERF_METRICS_VIEW
    }

    @ReactProp(name = "pageURI")
    fun setPageUri(perfMetricsView: PerfMetricsView, pageUri: String) {
        perfMetricsView.pageUri = pageUri
    }

    override fun createViewInstance(themedReactContext: ThemedReactContext): PerfMetricsView {
        return PerfMetricsView(themedReactContext)
    }

}
