package ads.interstitial

import app.ads.ProductActions
import app.adutils.getAdEventPayload
import app.adutils.mapErrorCode
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.ads.e_2

/**
 * Forwards each ad callback to JS as an "adEvent", tagged with this ad unit and "INTERSTITIAL_AD"
 * so listeners can tell units apart.
 */
class InterstitialAdListener(
    private val adUnitId: String,
    private val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter,
) : ProductActions() {
    override fun onAdClicked() {
        eventEmitter.emit(
            "adEvent",
            getAdEventPayload(adUnitId, "INTERSTITIAL_AD", "onInterstitialAdClicked"),
        )
    }

    override fun onAdClosed() {
        eventEmitter.emit(
            "adEvent",
            getAdEventPayload(adUnitId, "INTERSTITIAL_AD", "onInterstitialAdClosed"),
        )
    }

    override fun onAdFailedToLoad(error: e_2) {
        val additionalParams =
            WritableNativeMap().apply {
                // Only the failure event carries extra params, the code from error.a() mapped
                // under "loadErrorCode".
                putString("loadErrorCode", mapErrorCode(error.a()))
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
