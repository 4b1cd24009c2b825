/*
 * Lazily builds and caches one DefaultBandwidthMeter whose starting bitrate estimates come from
 * the video config. A per-network-type map takes precedence. Only when that map is absent is the
 * single initial bitrate used, and with neither the library defaults remain. The getter is
 * synchronized, so concurrent first calls build one meter, configured with the first caller's
 * context.
 */
package player

import android.content.Context
import app.crash.CrashLogger
import com.flipkart.shopsy.init.FlipkartApplication
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

class BandwidthMeterProvider {
    companion object {
        private var bandwidthMeter: DefaultBandwidthMeter? = null

        @Synchronized
        fun getInstance(context: Context): DefaultBandwidthMeter {
            return bandwidthMeter ?: run {
                val bandwidthMeterBuilder = DefaultBandwidthMeter.Builder(context)
                val initialBitrateEstimateNwType =
                    FlipkartApplication.getConfigManager().videoConfig?.initialBitrateEstimateNwType
                if (initialBitrateEstimateNwType != null) {
                    val networkTypesToInitalBitrateMap: Map<String, Long> =
                        initialBitrateEstimateNwType
                    // Keys are network type numbers written as strings. A key "3" with value
                    // 800000 sets that type's estimate; a non-numeric key is logged and skipped,
                    // and the loop continues.
                    for ((key, value) in networkTypesToInitalBitrateMap) {
                        try {
                            val networkType = key.toInt()
                            bandwidthMeterBuilder.setInitialBitrateEstimate(networkType, value)
                        } catch (e: NumberFormatException) {
                            CrashLogger.logException(e)
                        }
                    }
                } else {
                    FlipkartApplication.getConfigManager().videoConfig?.initialBitrateEstimate?.let { initialBitrate ->
                        bandwidthMeterBuilder.setInitialBitrateEstimate(
                            initialBitrate.toLong()
                        )
                    }
                }
                bandwidthMeter = bandwidthMeterBuilder.build()
                bandwidthMeter!!
            }
        }
    }
}
