/*
 * Supplies the DrmPlayerConfig components: the shared player group controller, the shared
 * bandwidth meter, a codec-aware track selector fed by the configured codec priority map and
 * software-codec prefixes, and a custom load control. The class is open so subclasses can replace
 * single components, as the load-control factories do.
 */
package player

import android.content.Context
import com.flipkart.shopsy.feeds.CodecAwareTrackSelector
import com.flipkart.shopsy.init.FlipkartApplication
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.trackselection.h_2
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import loadcontrol.CustomLoadControl
import playerconfig.DrmPlayerConfig
import video.playback.PlayerGroupController

open class DefaultPlayerComponents : DrmPlayerConfig() {
    override fun getPlayerGroupManager(context: Context): PlayerGroupController {
        return PlayerGroupManagerProvider.getInstance()
    }

    override fun getTrackSelector(context: Context): h_2 {
        return CodecAwareTrackSelector(
            FlipkartApplication.getConfigManager().videoCodecPriorityMap,
            FlipkartApplication.getConfigManager().softwareCodecStartWithArray
        )
    }

    override fun getBandwidthBuilder(context: Context): DefaultBandwidthMeter {
        return BandwidthMeterProvider.getInstance(context)
    }

    override fun getLoadControl(context: Context): DefaultLoadControl {
        // Asking for the cache manager also creates it on first use, so the load control is bound
        // to that singleton's priority task manager.
        return CustomLoadControl(CacheManagerProvider.getInstance(context).priorityTaskManager)
    }
}
