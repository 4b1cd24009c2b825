/*
 * ExoPlayer AdsLoader that fetches and schedules no ads. Start at once reports an ad playback
 * state with no ad groups, so content plays without breaks, and tells the optional
 * AdEventDispatcher that the response was empty. Every other lifecycle callback does nothing, and
 * the loader keeps no state besides that dispatcher.
 */
package com.flipkart.media.ads.ima

import ads3.AdEventDispatcher
import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException
import vast.AdErrorCode

/**
 * ExoPlayer ads loader over the IMA SDK, which here is a stand-in that fills no ad: each request
 * reports an empty response to the dispatcher and the content plays with no ad breaks.
 */
class ImaAdsLoader private constructor(private val adEventListener: AdEventDispatcher?) : AdsLoader {

    override fun setPlayer(player: Player?) = Unit

    override fun release() = Unit

    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

    override fun start(
        adsMediaSource: AdsMediaSource, adTagDataSpec: DataSpec, adsId: Any,
        adViewProvider: AdViewProvider, eventListener: AdsLoader.EventListener
    ) {
        // An AdPlaybackState built from only the ads id has zero ad groups, leaving the
        // AdsMediaSource nothing to insert. When setAdEventListeners was never called the
        // dispatcher is null, and only the state is reported.
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
        adEventListener?.onAdError(AdErrorCode.VAST_EMPTY_RESPONSE, "no ad filled")
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) = Unit

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) = Unit

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException
    ) = Unit

    class Builder(context: Context) {
        private var adEventListener: AdEventDispatcher? = null

        fun setAdEventListeners(listener: AdEventDispatcher) = apply { adEventListener = listener }

        /**
         * The listener is captured when the loader is built, so calling setAdEventListeners
         * afterwards does not reach loaders already built.
         */
        fun buildForAdTag(adTagUri: Uri) = ImaAdsLoader(adEventListener)

        fun buildForAdsResponse(adsResponse: String?) = ImaAdsLoader(adEventListener)
    }
}
