package zenlevia

import android.content.Context
import com.flipkart.android.configmodel.ZenleviaConfig
import com.flipkart.shopsy.utils.zenlevia.Zenlevia

/**
 * Holds a single ZenleviaPlayer. Later init calls keep the first config and only retry loading.
 */
object ZenleviaManager {
    private var zenleviaPlayer: ZenleviaPlayer? = null

    fun init(context: Context, zenleviaConfig: ZenleviaConfig) {
        val player = zenleviaPlayer
        if (player == null) {
            zenleviaPlayer = ZenleviaPlayer(context, zenleviaConfig)
        } else if (!player.isReady) {
            // Some issue happened while loading ZenleviaPlayer, retry loading
            player.initZenleviaFiles(context)
        }
    }

    fun playZenlevia(context: Context, zenlevia: Zenlevia) {
        zenleviaPlayer?.apply {
            // This zenlevia is dropped, and loading is retried in its place.
            if (!isReady) {
                // Some issue happened while loading ZenleviaPlayer, retry loading
                initZenleviaFiles(context)
                return
            }

            playZenlevia(zenlevia)
        }
    }

    /**
     * The instance is kept with isReady false, so a later init or playZenlevia reloads it.
     */
    fun release() {
        zenleviaPlayer?.release()
    }
}
