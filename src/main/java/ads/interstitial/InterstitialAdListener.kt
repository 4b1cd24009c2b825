/*
 * Forwards AdMob interstitial lifecycle callbacks to React Native JavaScript as "adEvent" device
 * events. Each callback builds a payload from the ad unit ID, the fixed "INTERSTITIAL_AD" type and
 * its own event name, so listeners can tell ads and events apart by those fields. Only a load
 * failure adds extra parameters.
 */
package ads.interstitial

import com.google.android.gms.ads.AdListener
import app.ads2.AdUtils.getAdEventPayload
import app.ads2.AdUtils.mapErrorCode
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.ads.LoadAdError

/**
 * One listener serves one ad unit, and that unit's ID goes into every payload it emits.
 */
class InterstitialAdListener(
    private val adUnitId: String,
    private val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter,
) : AdListener() {
    override fun onAdClicked() {
        eventEmitter.emit(
            "adEvent",
            getAdEventPayload(adUnitId, "INTERSTITIAL_AD", "onInterstitialAdClicked"),
        )
    }

    /**
     * Sent when the user dismisses the full-screen ad that onAdOpened reported.
     */
    override fun onAdClosed() {
        eventEmitter.emit(
            "adEvent",
            getAdEventPayload(adUnitId, "INTERSTITIAL_AD", "onInterstitialAdClosed"),
        )
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val additionalParams =
            WritableNativeMap().apply {
                // Only the failure event carries extra params, the error code mapped
                // under "loadErrorCode".
                putString("loadErrorCode", mapErrorCode(error.code))
            }

        eventEmitter.emit(
            "adEvent",
            getAdEventPayload(adUnitId, "INTERSTITIAL_AD", "onInterstitialAdFailedToLoad", additionalParams),
        )
    }

    override fun onAdLoaded() {
        eventEmitter.emit(
            "adEvent",
            getAdEventPayload(adUnitId, "INTERSTITIAL_AD", "onInterstitialAdLoaded"),
        )
    }

    override fun onAdOpened() {
        eventEmitter.emit(
            "adEvent",
            getAdEventPayload(adUnitId, "INTERSTITIAL_AD", "onInterstitialAdOpened"),
        )
    }
}
