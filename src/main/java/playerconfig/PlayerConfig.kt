/*
 * Declares the components a player is built from, each made per call from a Context, plus DRM,
 * player group and ads switches.
 */
package playerconfig

import ads3.AdsLoaderFactory
import android.content.Context
import app.media3.DrmConfig
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import video.playback.PlayerGroupController

interface PlayerConfig {
    fun getBandwidthBuilder(context: Context): BandwidthMeter
    fun getRenderersFactory(context: Context): RenderersFactory
    fun getTrackSelector(context: Context): TrackSelector
    fun getLoadControl(context: Context): LoadControl
    fun getDrmSessionManager(context: Context, drmConfigs: List<DrmConfig>?): DrmSessionManager?
    fun getAdsFactory(): AdsLoaderFactory {
        return AdsLoaderFactory()
    }
    /**
     * Nullable; each config shown returns null.
     */
    fun getPlayerGroupManager(context: Context): PlayerGroupController?
    fun shouldEnableAds(): Boolean
}
