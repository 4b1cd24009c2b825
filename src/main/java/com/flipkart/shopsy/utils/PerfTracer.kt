/*
 * Times a named event only for a random sample of tracers. The constructor draws a number from 1
 * to 100 and creates a tracker only when the draw is at most the configured logging percentage, so
 * a setting of 25 records about a quarter of tracers. Unsampled tracers ignore start and stop.
 */
package com.flipkart.shopsy.utils

import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated
import java.util.concurrent.ThreadLocalRandom

class PerfTracer(private val event: String) {
    companion object {
        @JvmField
        var tracingEnabled = false
    }

    private var perfTracker: AppPerfTrackerConsolidated? = null
    
    init {
        if (shouldSample()) {
            perfTracker = AppPerfTrackerConsolidated(FlipkartApplication.getAppContext())
        }
    }

    // Samples events according to the configured logging percentage
    private fun shouldSample(): Boolean {
        return ThreadLocalRandom.current().nextInt(1, 101) <= FlipkartApplication.getConfigManager().asrnEventLoggingPercentage
    }

    fun start() {
        perfTracker?.startTrace(event)
    }

    fun stop() {
        perfTracker?.stopTraceAndTrackEvent(null)
    }
}
