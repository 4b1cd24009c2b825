package app.video.health

import app.analytics2.OmnitureTracker
import player.events.DriftAwareAnalyticsListener as AnalyticsListener
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.init.FlipkartApplication

/**
 * Extends [VideoHealthTracker] with drift-correction reporting.
 *
 * Every drift correction is forwarded to [OmnitureTracker.sendVideoDriftCorrectionEvent]
 * when video drift tracking is enabled in the config. All other tracking is inherited
 * from [VideoHealthTracker].
 */
class DriftAwareAnalyticsListener(navigationStateHolder: NavigationStateHolder) :
    VideoHealthTracker(navigationStateHolder), AnalyticsListener {

    /**
     * Read once at construction, so later config changes don't affect this instance. A null config
     * manager means reporting is off.
     */
    private val mDriftTrackingEnabled: Boolean = FlipkartApplication.getConfigManager() != null
            && FlipkartApplication.getConfigManager().isVideoDriftTrackingEnabled()

    override fun onDriftCorrected(driftMs: Long?, correction: Long?, videoUrl: String?,
                                  clientId: String?, eventTimestamp: Long?) {
        // All five values are forwarded unchanged, nulls included. When tracking is off the
        // correction is dropped silently.
        if (mDriftTrackingEnabled) {
            OmnitureTracker.sendVideoDriftCorrectionEvent(
                    driftMs, correction, videoUrl, clientId, eventTimestamp)
        }
    }
}
