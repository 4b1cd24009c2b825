/*
 * A React-placed marker view that, when attached to a window with the page-load perf-view config
 * enabled, stops the screen-render trace of the load-trace tracker registered for its pageUri.
 * Pages whose tracker meta URI is the reseller homepage are left untouched. pageUri is set from
 * the React "pageURI" prop by PerfMetricsViewManager and is read only on attach.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.perfmetrics

import android.content.Context
import android.view.View
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated
import app.perf.AppEventFactory

class PerfMetricsView(context: Context) : View(context) {
    private val resellerHomepageUri: String = "/reseller-homepage-store"
    internal var pageUri: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val context = context.applicationContext as FlipkartApplication
        if (FlipkartApplication.getConfigManager().isPerfViewEnabledForPageLoad()) {
            // No tracker is looked up when pageUri was never set.
            val loadTraceTracker: AppPerfTrackerConsolidated? = if(pageUri != null) context.loadTraceV4TrackerManager.getLoadTraceTracker(pageUri!!) else null
            if (loadTraceTracker != null && resellerHomepageUri != loadTraceTracker.eventWrapper.meta.pageUri) {
                context.loadTraceV4TrackerManager.stopCurrentScreenRenderTrace(loadTraceTracker)
                // After the render trace is stopped the tracker is looked up again; if one is
                // still registered for this URI, its render trace is stopped and the whole trace
                // is ended with a null navigation context.
                val loadTraceTrackerSi: AppPerfTrackerConsolidated? = if(pageUri != null) context.loadTraceV4TrackerManager.getLoadTraceTracker(pageUri!!) else null
                if (loadTraceTrackerSi != null && resellerHomepageUri != loadTraceTrackerSi.eventWrapper.meta.pageUri) {
                    context.loadTraceV4TrackerManager.stopCurrentScreenRenderTrace(loadTraceTrackerSi)
                    loadTraceTrackerSi.stopTrace(AppEventFactory.getNavContext(null))
                }
            }
        }
    }



}
