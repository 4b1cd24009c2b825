/*
 * Builds the ads loader a CustomMediaPlayer uses, with Madman as the default and IMA reachable by
 * subclasses through the open methods. Both builders take the ads either from a tag URL or from an
 * inline VMAP response, then attach the player to the loader before returning it.
 */
package ads3

import com.google.android.exoplayer2.source.ads.AdsLoader
import android.content.Context
import android.net.Uri
import app.logging4.LogSink
import app.media3.AdsConfig
import com.flipkart.madman.okhttp.extension.OkHttpExtension
import com.flipkart.media.MediaLayoutIds
import com.flipkart.media.MediaViewIds
import com.flipkart.media.ads.ima.ImaAdsLoader
import com.flipkart.media.core.player.CustomMediaPlayer
import madman.MadmanAdsLoader
import ads.layout.AdLayoutConfig
import valvabex.AdEventForwarder

open class AdsLoaderFactory  {

    /**
     * Subclasses override this to pick another loader; as written it returns the Madman loader.
     */
    open fun createAdsLoader(context: Context,player : CustomMediaPlayer, adsData: AdsConfig) : AdsLoader {
        return createMadmanAdsLoader(context,player,adsData)
    }
    open fun createIMAAdsLoader(
        context: Context,
        player: CustomMediaPlayer,
        adsData: AdsConfig
    ): AdsLoader {
        val builder = ImaAdsLoader.Builder(context)
            .setAdEventListeners(player.adEventHelper)

        // A non-null, non-empty adsURL wins; an empty or null URL falls back to adsVMAP, which is
        // passed on as is even when null.
        val imaAdsLoader = if (adsData.adsURL?.isNotEmpty() == true) {
            builder.buildForAdTag(Uri.parse(adsData.adsURL))
        } else {
            builder.buildForAdsResponse(adsData.adsVMAP)
        }
        imaAdsLoader.setPlayer(player)
        return imaAdsLoader
    }

    open fun createMadmanAdsLoader(context: Context, player: CustomMediaPlayer, adsData: AdsConfig) : AdsLoader {
        val eventHelper = player.adEventHelper

        // One forwarder receives Madman's error, event and load callbacks and relays them to the
        // player's adEventHelper.
        val adEventForwarder = AdEventForwarder(eventHelper)
        val adLayoutConfig = AdLayoutConfig.Builder()
            .setSkipViewId(MediaViewIds.skip_view)
            .setClickThroughViewId(MediaViewIds.click_through)
            .build(MediaLayoutIds.ad_overlay_layout)
        val client = OkHttpExtension.Builder().build(context)

        val builder = MadmanAdsLoader.Builder(context, client)
            .setAdErrorListener(adEventForwarder)
            .setAdEventListener(adEventForwarder)
            .setAdLoadListener(adEventForwarder)
            .setAdViewBinder(adLayoutConfig)
            .setLogger(SilentLogger())

        val adsLoader = if(adsData.adsURL?.isNotEmpty() == true) {
            builder.buildForAdUri(Uri.parse(adsData.adsURL))
        } else {
            // Here a null adsVMAP becomes an empty response instead.
            builder.buildForAdsResponse((adsData.adsVMAP ?: ""))
        }
        adsLoader.setPlayer(player)

        return adsLoader
    }
    /**
     * Discards every Madman log message.
     */
    class SilentLogger : LogSink {
        override fun log(message: String, details: String?) {}
    }
}
