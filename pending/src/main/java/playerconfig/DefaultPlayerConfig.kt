/*
 * Returns the same component set as BasicPlayerConfig: a default bandwidth meter and renderers
 * factory from the context, a default track selector, CustomLoadControl, no DRM session manager,
 * no player group controller, and ads disabled.
 */
package playerconfig

import android.content.Context
import app.media3.DrmConfig
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaCrypto
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import loadcontrol.CustomLoadControl
import video.playback.PlayerGroupController

class DefaultPlayerConfig : PlayerConfig {

    override fun getBandwidthBuilder(context: Context): BandwidthMeter {
        return DefaultBandwidthMeter.Builder(context).build()
    }

    override fun getRenderersFactory(context: Context): RenderersFactory {
        return DefaultRenderersFactory(context)
    }

    override fun getTrackSelector(context: Context): TrackSelector {
        // Context is ignored here; each call builds a new DefaultTrackSelector.
        return DefaultTrackSelector()
    }

    override fun getLoadControl(context: Context): DefaultLoadControl {
        // A fresh CustomLoadControl per call, typed as DefaultLoadControl, which it must extend.
        return CustomLoadControl()
    }

    override fun getDrmSessionManager(
        context: Context,
        drmConfigs: List<DrmConfig>?
    ): DrmSessionManager<ExoMediaCrypto>? {
        //DRM handling is not supported.
        return null
    }

    override fun getPlayerGroupManager(context: Context): PlayerGroupController? {
        // No player group controller.
        return null
    }

    override fun shouldEnableAds(): Boolean {
        return false
    }
}
