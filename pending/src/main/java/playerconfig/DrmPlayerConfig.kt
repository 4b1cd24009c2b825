/*
 * Supplies ExoPlayer components for DRM-protected playback: default renderers, CustomLoadControl,
 * HardwareVideoTrackSelector and an imported bandwidth meter. For DRM it tries the given configs
 * in order and builds a session manager for the first whose scheme gives a device-supported UUID
 * and whose setup does not throw UnsupportedDrmException, returning null if none qualify.
 */
package playerconfig

import mediautil.ArrayBinarySearch
import android.content.Context
import android.media.MediaDrm
import app.media3.DrmConfig
import com.flipkart.media.core.meter.DefaultBandwidthMeter
import com.flipkart.media.core.trackselector.HardwareVideoTrackSelector
import com.flipkart.media.utils.MediaUtils
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaCrypto
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import loadcontrol.CustomLoadControl
import video.playback.PlayerGroupController
import java.util.UUID

class DrmPlayerConfig : PlayerConfig {

    override fun getBandwidthBuilder(context: Context): BandwidthMeter {
        return DefaultBandwidthMeter.Builder(context).build()

    }

    override fun getRenderersFactory(context: Context): RenderersFactory {
        return DefaultRenderersFactory(context)

    }

    override fun getLoadControl(context: Context): DefaultLoadControl {
        return CustomLoadControl()
    }

    override fun getTrackSelector(context: Context): TrackSelector {
        // Built with no arguments, so its own defaults apply.
        return HardwareVideoTrackSelector()
    }

    override fun getDrmSessionManager(
        context: Context,
        drmConfigs: List<DrmConfig>?
    ): DrmSessionManager<ExoMediaCrypto>? {
        // The !! below cannot throw, since this branch runs only for a non-null, non-empty list;
        // null or empty input returns null.
        if (drmConfigs.isNullOrEmpty().not()) {
            return findDrmSessionManager(context, drmConfigs!!)
        }
        return null
    }

    override fun getPlayerGroupManager(context: Context): PlayerGroupController? {
        return null
    }

    private fun findDrmSessionManager(context: Context, drmConfigs: List<DrmConfig>): DrmSessionManager<ExoMediaCrypto>? {
        // forEach is inline, so the return inside the try leaves findDrmSessionManager with the
        // first session that builds; return@forEach only skips to the next config.
        drmConfigs.forEach { drmConfig ->
            val scheme = drmConfig.scheme ?: return@forEach
            val drmUuid = ArrayBinarySearch.getDrmUuid(scheme)
            // A config is skipped when its scheme gives no UUID or the device reports the crypto
            // scheme as unsupported.
            if (drmUuid == null || !MediaDrm.isCryptoSchemeSupported(drmUuid)) {
                return@forEach
            }
            // An UnsupportedDrmException, which FrameworkMediaDrm.newInstance can throw, moves on
            // to the next config; other exceptions propagate.
            try {
                return createDrmSession(
                    context,
                    drmUuid,
                    drmConfig.licenseURL,
                    drmConfig.drmKeyRequestProperties,
                    drmConfig.drmMultiSession
                )
            } catch (exception: UnsupportedDrmException) {
                // The message is built but not logged
                "[getDrmSessionManager] ${exception.reason}"
            }
        }
        return null
    }

    private fun createDrmSession(
        context: Context,
        uuid: UUID,
        licenseUrl: String?,
        drmKeyRequestProperties: Array<String>?,
        multiSession: Boolean?
    ): DrmSessionManager<ExoMediaCrypto> {
        val drmCallback =
            HttpMediaDrmCallback(
                licenseUrl,
                DefaultHttpDataSourceFactory(ArrayBinarySearch.getUserAgent(context, MediaUtils.getApplicationName(context)))
            )
        drmKeyRequestProperties?.apply {
            // Reads the array as key/value pairs: with 5 entries, 0 until 4 step 2 gives i = 0 and
            // 2, setting pairs (0,1) and (2,3) and ignoring the last entry.
            for (i in 0 until size - 1 step 2) {
                drmCallback.setKeyRequestProperty(this[i], this[i + 1])
            }
        }
        // A null flag is passed on as false.
        val sessionMultiSession = multiSession ?: false
        return DefaultDrmSessionManager(uuid, FrameworkMediaDrm.newInstance(uuid), drmCallback, null,
            sessionMultiSession)
    }

    override fun shouldEnableAds(): Boolean {
        return false
    }
}
