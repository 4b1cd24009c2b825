/*
 * Keeps one performance tracker per page uri, plus one render timer that all pages share. A page's
 * tracker is created and registered when its load starts. The render timer is started on the
 * current screen, then stopped and attached to a tracker as a sub-trace. When a page is removed,
 * its tracker's event is fired and the tracker is dropped. Starting or removing any page's tracker
 * discards the shared render timer, so render timing only covers the stretch after the latest such
 * call.
 */
package com.flipkart.shopsy.init

import android.content.Context
import android.net.Uri
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated
import app.perf.PageLoadEvent

class PageLoadTraceManager {

    private val loadTraceTrackers = HashMap<String, AppPerfTrackerConsolidated?>()
    private var renderTrace: PageLoadEvent.TraceTimer? = null

    /**
     * Re-registers the load trace tracker of [oldUri] under [newUri]
     *
     * @param oldUri uri the tracker is currently registered under
     * @param newUri uri the tracker should be registered under from now on
     */
    fun changeUri(oldUri: String?, newUri: String?) {
        // A null or empty uri on either side leaves the map unchanged.
        if (!oldUri.isNullOrEmpty() && !newUri.isNullOrEmpty()) {

            val appGlobalConfig =
                FlipkartApplication.getConfigManager().shopsyConfig
            // The tracker is moved only when the config is loaded and legacyDalvoRixEnabled is
            // off.
            if (appGlobalConfig != null && !appGlobalConfig.legacyDalvoRixEnabled) {
                if (loadTraceTrackers.containsKey(oldUri)) {
                    val tracker = loadTraceTrackers[oldUri]
                    // The tracker is held locally first, because removal fires its trackEvent and
                    // clears the render timer before it is stored under newUri.
                    removeLoadTraceTracker(oldUri)
                    loadTraceTrackers[newUri] = tracker
                }
            }

        }
    }

    /**
     * Returns null both when no entry exists and when the entry holds null.
     */
    fun getLoadTraceTracker(pageUri: String): AppPerfTrackerConsolidated? {
        return loadTraceTrackers[pageUri]
    }

    fun removeLoadTraceTracker(pageUri: String) {
        val appPerfTrackerConsolidated = loadTraceTrackers[pageUri]

        appPerfTrackerConsolidated?.trackEvent()

        this.loadTraceTrackers.remove(pageUri)
        // The timer is cleared whichever page is removed, since it isn't tied to a uri.
        renderTrace = null

    }

    fun startCurrentScreenRenderTrace() {
        // Repeat calls keep the first start time until the timer is stopped or cleared.
        if (renderTrace == null) {
            renderTrace = PageLoadEvent.TraceTimer("RENDER_TIME")
            renderTrace?.startTrace()
        }
    }

    fun startV4LoadTraceTracker(pageUri: String, context: Context): AppPerfTrackerConsolidated {
        if (loadTraceTrackers[pageUri] != null) {
            // The old tracker is overwritten without its trackEvent being called.
            loadTraceTrackers[pageUri] = null
        }
        renderTrace = null

        val tracker = AppPerfTrackerConsolidated(context)
        tracker.startTrace("V4PageLoadTrace")
        loadTraceTrackers[pageUri] = tracker
        return tracker
    }

    fun stopCurrentScreenRenderTrace(appPerfTrackerConsolidated: AppPerfTrackerConsolidated) {
        if (renderTrace != null) {
            renderTrace!!.stopTrace()
            // The timer is stopped before being attached, then nulled so the next start creates a
            // fresh one.
            appPerfTrackerConsolidated.addSubTrace(renderTrace!!)
            renderTrace = null
        }
    }


    companion object {

        @JvmStatic
        fun getResolvedScreenName(screenUrl: String, screenName: String, overrideName: String?): String? {
            // A non-empty override always wins. Otherwise, a url that starts with screenName
            // (ignoring case) yields the path of the parsed uri, which may be null. For example,
            // url "abc/def" with name "ABC" gives "abc/def".
            return if (overrideName.isNullOrEmpty()) {
                if (screenUrl.startsWith(screenName, true)) {
                    val uri = Uri.parse(screenUrl)
                    uri.path
                } else screenName
            } else overrideName
        }
    }
}
