/*
 * Replaces the inherited load control with a stock DefaultLoadControl. Its four buffer durations
 * come from the long-video load-control config, and each one falls back to its own default when
 * the config or that field is missing.
 */
package player

import android.content.Context
import com.flipkart.shopsy.init.FlipkartApplication
import com.google.android.exoplayer2.DefaultLoadControl

class ConfigLoadControlFactory : DefaultPlayerComponents() {
    override fun getLoadControl(context: Context): DefaultLoadControl {
        val loadControlConfig = FlipkartApplication.getConfigManager().videoConfig?.let {
            FlipkartApplication.getConfigManager().videoConfig?.longVideoConfig?.loadControlConfig
        }
        val builder = DefaultLoadControl.Builder()
        // All values are in milliseconds. With no config the buffers are 15000 minimum, 50000
        // maximum, 2500 before first playback and 5000 after a rebuffer.
        val minBuffer: Int = loadControlConfig?.minBufferMs ?: 15000
        val maxBuffer: Int = loadControlConfig?.maxBufferMs ?: 50000
        val minBufferbuffervideo: Int =
            loadControlConfig?.bufferForPlaybackMs ?: 2500
        val minBufferAfterReBuffer: Int =
            loadControlConfig?.bufferForPlaybackAfterRebufferMs
                ?: 5000
        builder.setBufferDurationsMs(minBuffer, maxBuffer, minBufferbuffervideo, minBufferAfterReBuffer)
        return builder.createDefaultLoadControl()
    }
}
