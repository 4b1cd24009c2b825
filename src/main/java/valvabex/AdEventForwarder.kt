/*
 * Adapts the ad manager's callbacks to an AdEventDispatcher. Each ad event has its SDK AdElement
 * copied into a vast.Ad, including the pod data, and is then routed to the matching dispatcher
 * method. Error types are mapped to AdErrorCode values, and a loaded manager's cue points are
 * passed on. Manager load failures and any event type not listed in onAdEvent are dropped.
 */
package valvabex

import adenums.AdErrorType
import adenums.AdEventType
import adlisteners.AdErrorListener
import adlisteners.AdEventHandler
import adlisteners.ManagerLoadListener
import admodel.AdElement
import ads3.AdEventDispatcher
import com.flipkart.madman.manager.AdManager
import vast.AdErrorCode

class AdEventForwarder(private val adEventListener: AdEventDispatcher) : AdEventHandler,
    AdErrorListener, ManagerLoadListener {

    /**
     * Returns null for a null element, so events without an ad pass null to the dispatcher;
     * otherwise fields are copied one to one, with canSkip read through the element's method.
     */
    private fun toAdElement(ad: AdElement?): vast.Ad? {
        return ad?.let {
            val ad =
                vast.Ad().apply {
                    id = it.id
                    isLinear = it.isLinear
                    skipOffset = it.skipOffset
                    canSkip = it.canSkip()
                    duration = it.duration
                    title = it.title
                    adSystem = it.adSystem
                    description = it.description
                    // The pod fields go into a newly built AdPod, so the vast.Ad holds its own pod
                    // object.
                    adPod =
                        vast.Ad.AdPod().apply {
                            totalAds = it.adPod.totalAds
                            adPosition = it.adPod.adPosition
                            isBumper = it.adPod.isBumper
                            maxDuration = it.adPod.maxDuration
                            podIndex = it.adPod.podIndex
                            timeOffset = it.adPod.timeOffset
                        }
                }
            ad
        }
    }

    // Maps the SDK's error types onto the player's error codes
    private fun toErrorType(error: AdErrorListener.AdError): AdErrorCode =
        when (error.type) {
            AdErrorType.AD_ERROR -> AdErrorCode.VIDEO_PLAY_ERROR
            // UNKNOWN_ERROR and any unlisted type both end up as UNKNOWN_ERROR.
            AdErrorType.UNKNOWN_ERROR -> AdErrorCode.UNKNOWN_ERROR
            AdErrorType.AD_REQUEST_NETWORK_FAILURE -> AdErrorCode.ADS_REQUEST_NETWORK_ERROR
            // Schema validation failures and XML parsing failures share one code, so the
            // dispatcher cannot tell them apart.
            AdErrorType.VAST_SCHEMA_VALIDATION_ERROR -> AdErrorCode.VAST_MALFORMED_RESPONSE
            AdErrorType.VAST_XML_PARSING_ERROR -> AdErrorCode.VAST_MALFORMED_RESPONSE
            AdErrorType.EMPTY_VAST_RESPONSE -> AdErrorCode.VAST_EMPTY_RESPONSE
            AdErrorType.INTERNAL_ERROR -> AdErrorCode.INTERNAL_ERROR
            AdErrorType.NO_MEDIA_URL -> AdErrorCode.VAST_ASSET_NOT_FOUND
            else -> AdErrorCode.UNKNOWN_ERROR
        }

    /**
     * Manager load failures are not forwarded; only errors arriving through onAdError reach the
     * dispatcher.
     */
    override fun onAdManagerLoadFailed(error: AdErrorListener.AdError) = Unit

    override fun onAdError(error: AdErrorListener.AdError) {
        // The SDK's message is passed through unchanged alongside the mapped code.
        adEventListener.onAdError(toErrorType(error), error.message)
    }

    override fun onAdEvent(event: AdEventHandler.AdEvent) {
        // The ad is converted before the switch, even for ALL_AD_COMPLETED and the content pause
        // and resume events, which do not pass it on.
        val ad = toAdElement(event.adElement)
        // Event types with no branch here fall to else and are not forwarded.
        when (event.type) {
            AdEventType.ALL_AD_COMPLETED -> adEventListener.onAllAdsCompleted()
            AdEventType.STARTED -> adEventListener.onAdStarted(ad)
            AdEventType.LOADED -> adEventListener.onAdLoaded(ad)
            AdEventType.CONTENT_PAUSE_REQUESTED -> adEventListener.onContentPauseRequested()
            AdEventType.CONTENT_RESUME_REQUESTED -> adEventListener.onContentResumeRequested()
            AdEventType.TAPPED -> adEventListener.onAdTapped(ad)
            AdEventType.CLICKED -> adEventListener.onAdClicked(ad)
            AdEventType.SKIPPED -> adEventListener.onAdSkipped(ad)
            AdEventType.COMPLETED -> adEventListener.onAdCompleted(ad)
            AdEventType.PAUSED -> adEventListener.onAdPaused(ad)
            AdEventType.RESUMED -> adEventListener.onAdResumed(ad)
            else -> Unit
        }
    }

    override fun onAdManagerLoaded(manager: AdManager){
        // Once the manager has loaded, its cue points are sent to the dispatcher as the current
        // set.
        adEventListener.onCuePointsChanged(manager.cuePoints)
    }
}
