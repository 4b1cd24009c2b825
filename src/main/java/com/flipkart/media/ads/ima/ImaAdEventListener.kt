/*
 * Bridges the IMA SDK's ad callbacks to an AdEventDispatcher, translating SDK types into the app's
 * own vast model. onAdEvent copies the SDK ad into a vast Ad through convertAd and routes each
 * event type to the matching dispatcher method. When cue points change, it reads them from the
 * AdsManager given at construction. SDK errors and LOG events both end in the dispatcher's
 * onAdError: errors carry the code chosen by mapErrorCode, and LOG events carry QUIET_LOG_ERROR.
 */
package com.flipkart.media.ads.ima

import ads3.AdEventDispatcher
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import vast.Ad
import vast.AdErrorCode

class ImaAdEventListener(
    private val adEventListener: AdEventDispatcher,
    private val adsManager: AdsManager
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    /**
     * Builds a new vast Ad field by field from the SDK ad. A null input returns null, so events
     * without an ad still reach the dispatcher, just with a null ad.
     */
    private fun convertAd(ad: com.google.ads.interactivemedia.v3.api.Ad?): Ad? {
        if (ad == null) return null
        return Ad().also {
            it.id = ad.adId
            it.isLinear = ad.isLinear
            it.skipOffset = ad.skipTimeOffset
            it.canSkip = ad.isSkippable
            it.duration = ad.duration
            it.title = ad.title
            it.adSystem = ad.adSystem
            it.description = ad.description
            // Copies the pod details (position, total count, bumper flag, maximum duration, pod
            // index and time offset) into a new AdPod attached to the ad.
            it.adPod = Ad.AdPod().also { p ->
                p.totalAds = ad.adPodInfo.totalAds
                p.adPosition = ad.adPodInfo.adPosition
                p.isBumper = ad.adPodInfo.isBumper
                p.maxDuration = ad.adPodInfo.maxDuration
                p.podIndex = ad.adPodInfo.podIndex
                p.timeOffset = ad.adPodInfo.timeOffset
            }
        }
    }

    /**
     * Maps each listed SDK error code onto the AdErrorCode of the same name. A null event, a null
     * error or any code not listed falls through to UNKNOWN_ERROR, so the result is never null.
     */
    private fun mapErrorCode(adErrorEvent: AdErrorEvent?): AdErrorCode {
        return when (adErrorEvent?.error?.errorCode) {
            AdError.AdErrorCode.INTERNAL_ERROR -> AdErrorCode.INTERNAL_ERROR
            AdError.AdErrorCode.VAST_MALFORMED_RESPONSE -> AdErrorCode.VAST_MALFORMED_RESPONSE
            AdError.AdErrorCode.UNKNOWN_AD_RESPONSE -> AdErrorCode.UNKNOWN_AD_RESPONSE
            AdError.AdErrorCode.VAST_LOAD_TIMEOUT -> AdErrorCode.VAST_LOAD_TIMEOUT
            AdError.AdErrorCode.VAST_TOO_MANY_REDIRECTS -> AdErrorCode.VAST_TOO_MANY_REDIRECTS
            AdError.AdErrorCode.VIDEO_PLAY_ERROR -> AdErrorCode.VIDEO_PLAY_ERROR
            AdError.AdErrorCode.VAST_MEDIA_LOAD_TIMEOUT -> AdErrorCode.VAST_MEDIA_LOAD_TIMEOUT
            AdError.AdErrorCode.VAST_LINEAR_ASSET_MISMATCH -> AdErrorCode.VAST_LINEAR_ASSET_MISMATCH
            AdError.AdErrorCode.OVERLAY_AD_PLAYING_FAILED -> AdErrorCode.OVERLAY_AD_PLAYING_FAILED
            AdError.AdErrorCode.OVERLAY_AD_LOADING_FAILED -> AdErrorCode.OVERLAY_AD_LOADING_FAILED
            AdError.AdErrorCode.VAST_NONLINEAR_ASSET_MISMATCH -> AdErrorCode.VAST_NONLINEAR_ASSET_MISMATCH
            AdError.AdErrorCode.COMPANION_AD_LOADING_FAILED -> AdErrorCode.COMPANION_AD_LOADING_FAILED
            AdError.AdErrorCode.UNKNOWN_ERROR -> AdErrorCode.UNKNOWN_ERROR
            AdError.AdErrorCode.VAST_EMPTY_RESPONSE -> AdErrorCode.VAST_EMPTY_RESPONSE
            AdError.AdErrorCode.FAILED_TO_REQUEST_ADS -> AdErrorCode.FAILED_TO_REQUEST_ADS
            AdError.AdErrorCode.VAST_ASSET_NOT_FOUND -> AdErrorCode.VAST_ASSET_NOT_FOUND
            AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR -> AdErrorCode.ADS_REQUEST_NETWORK_ERROR
            AdError.AdErrorCode.INVALID_ARGUMENTS -> AdErrorCode.INVALID_ARGUMENTS
            AdError.AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING -> AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING
            else -> AdErrorCode.UNKNOWN_ERROR
        }
    }

    /**
     * The message is null when the event or its error is null. The code is still mapped, to
     * UNKNOWN_ERROR in that case, and the dispatcher is called either way.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        val errorMessage = adErrorEvent?.error?.message
        val adErrorCode = mapErrorCode(adErrorEvent)
        adEventListener.onAdError(adErrorCode, errorMessage)
    }

    /**
     * The ad is converted before the type is checked, so events that ignore it, such as
     * ALL_ADS_COMPLETED or a content pause or resume, still pay for the copy.
     */
    override fun onAdEvent(adEvent: AdEvent?) {
        val eventType = adEvent?.type
        val ad = convertAd(adEvent?.ad)
        when (eventType) {
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> adEventListener.onAllAdsCompleted()
            AdEvent.AdEventType.CLICKED -> adEventListener.onAdClicked(ad)
            AdEvent.AdEventType.COMPLETED -> adEventListener.onAdCompleted(ad)
            // Cue points come from the AdsManager, not from the event.
            AdEvent.AdEventType.CUEPOINTS_CHANGED -> adEventListener.onCuePointsChanged(adsManager.adCuePoints)
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> adEventListener.onContentPauseRequested()
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> adEventListener.onContentResumeRequested()
            AdEvent.AdEventType.PAUSED -> adEventListener.onAdPaused(ad)
            AdEvent.AdEventType.RESUMED -> adEventListener.onAdResumed(ad)
            AdEvent.AdEventType.SKIPPED -> adEventListener.onAdSkipped(ad)
            AdEvent.AdEventType.STARTED -> adEventListener.onAdStarted(ad)
            AdEvent.AdEventType.TAPPED -> adEventListener.onAdTapped(ad)
            AdEvent.AdEventType.LOADED -> adEventListener.onAdLoaded(ad)
            // LOG events are passed on as non-fatal QUIET_LOG_ERROR reports. The message defaults
            // to "Non-fatal Error" and is replaced by adData's errorMessage entry when that key
            // exists, even if its value is null.
            AdEvent.AdEventType.LOG -> {
                var errorMessage: String? = "Non-fatal Error"
                if (adEvent.adData.containsKey("errorMessage")) {
                    errorMessage = adEvent.adData["errorMessage"]
                }
                adEventListener.onAdError(AdErrorCode.QUIET_LOG_ERROR, errorMessage)
            }
            else -> {
            }
        }
    }
}
