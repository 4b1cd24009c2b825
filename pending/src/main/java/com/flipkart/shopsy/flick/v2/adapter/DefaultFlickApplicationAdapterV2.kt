/*
 * Supplies the flick player with image loading, a player config, network layers and an analytics
 * account, all backed by app-wide services. Each load method wraps the url in an FkRukminiRequest,
 * sets the placeholder background color and, only when asked, disables the default placeholder
 * before binding the request to its target view. All five network layer getters hand out the same
 * FlickNetworkLayers instance, so any state it holds is shared between them. The config and
 * account methods read application singletons anew on every call.
 */
package com.flipkart.shopsy.flick.v2.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.flipkart.android.configmodel.FlickPlayerConfig
import com.flipkart.flick.v2.adapter.ImageLoaderAdapter
import com.flipkart.flick.v2.data.network.AdsNetworkLayer
import com.flipkart.flick.v2.data.network.BookmarkNetworkLayer
import com.flipkart.flick.v2.data.network.InteractiveGameNetworkLayer
import com.flipkart.flick.v2.data.network.PlaybackContextNetworkLayer
import com.flipkart.flick.v2.data.network.SeasonNetworkLayer
import com.flipkart.flick.v2.ui.youbora.YouboraConfig
import com.flipkart.satyabhama.Satyabhama
import com.flipkart.shopsy.flick.v2.FlickNetworkLayers
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.satyabhama.SatyabhamaHelper
import com.flipkart.shopsy.utils.HashUtils

class DefaultFlickApplicationAdapterV2(context: Context) : ImageLoaderAdapter {
    private val satyabhama: Satyabhama = SatyabhamaHelper.getSatyabhama(context)
    /**
     * Created once per adapter and returned, unchanged, by every network layer getter below.
     */
    private val networkLayers = FlickNetworkLayers()

    override fun loadGif(
        fragment: Fragment, imageView: ImageView, url: String,
        placeholderBackgroundColor: Int, disableDefaultImage: Boolean
    ) {
        // The GIF variant is scoped to a Fragment, while loadImage also has a Context overload.
        val satyabhamaBuilder = satyabhama.with(fragment).loadGif(FkRukminiRequest(url))
            .withPlaceholderBackgroundColor(placeholderBackgroundColor)
        // When disableDefaultImage is false, the builder keeps whatever default placeholder
        // Satyabhama applies.
        if (disableDefaultImage) satyabhamaBuilder.disableDefaultImagePlaceholder()
        satyabhamaBuilder.into(imageView)
    }

    override fun loadImage(
        context: Context, imageView: ImageView, url: String,
        placeholderBackgroundColor: Int, disableDefaultImage: Boolean
    ) {
        val satyabhamaBuilder = satyabhama.with(context).load(FkRukminiRequest(url))
            .withPlaceholderBackgroundColor(placeholderBackgroundColor)
        if (disableDefaultImage) satyabhamaBuilder.disableDefaultImagePlaceholder()
        satyabhamaBuilder.into(imageView)
    }

    override fun loadImage(
        fragment: Fragment, imageView: ImageView, url: String,
        placeholderBackgroundColor: Int, disableDefaultImage: Boolean
    ) {
        val satyabhamaBuilder = satyabhama.with(fragment).load(FkRukminiRequest(url))
            .withPlaceholderBackgroundColor(placeholderBackgroundColor)
        if (disableDefaultImage) satyabhamaBuilder.disableDefaultImagePlaceholder()
        satyabhamaBuilder.into(imageView)
    }

    override fun loadImage(
        fragment: Fragment, textView: TextView, position: Int, url: String,
        placeholderBackgroundColor: Int, disableDefaultImage: Boolean
    ) {
        val satyabhamaBuilder = satyabhama.with(fragment).load(FkRukminiRequest(url))
            .withPlaceholderBackgroundColor(placeholderBackgroundColor)
        if (disableDefaultImage) satyabhamaBuilder.disableDefaultImagePlaceholder()
        // The position is passed straight through with the TextView target; this adapter does not
        // read it.
        satyabhamaBuilder.into(textView, position)
    }

    override fun getAdsNetworkLayer(): AdsNetworkLayer = networkLayers

    /**
     * Returns the config manager's config when present; otherwise returns a new default built on
     * each call and never stored back.
     */
    override fun getFlickConfig(): FlickPlayerConfig {
        val configManager = FlipkartApplication.getConfigManager()
        var config: FlickPlayerConfig? = configManager.flickConfig
        if (config == null) {
            config = FlickPlayerConfig()
            // The fallback differs from a bare FlickPlayerConfig only by this threshold of 5000.
            config.setShowNextAssetThreshold(5000)
        }
        return config
    }

    override fun getSeasonNetworkLayer(): SeasonNetworkLayer = networkLayers

    override fun getPlaybackContextNetworkLayer(): PlaybackContextNetworkLayer = networkLayers

    override fun getInteractiveGameNetworkLayer(): InteractiveGameNetworkLayer = networkLayers

    override fun getBookmarkNetworkLayer(): BookmarkNetworkLayer = networkLayers

    override fun getYouboraAccountConfig(): YouboraConfig.Account {
        // Production builds report under one app name and every other build under the dev name.
        val youboraAppName = if (FlipkartApplication.isProduction) "flipkart" else "flipkartdev"
        val sessionManager = FlipkartApplication.getSessionManager()
        // Only the md5 digest of the account id is sent; if md5 yields null, the fixed
        // "not_logged_in" id is used instead.
        val userAccountId = HashUtils.md5(sessionManager.userAccountId) ?: "not_logged_in"
        return YouboraConfig.Account(youboraAppName, userAccountId)
    }
}
