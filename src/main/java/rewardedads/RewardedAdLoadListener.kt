/*
 * Reports rewarded ad load results as adEvent events through the React Native emitter, tagged with
 * the ad unit id and REWARDED_AD.
 */
package rewardedads

import app.ads2.AdUtils
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class RewardedAdLoadListener(private val adUnitId: String, private val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter) : RewardedAdLoadCallback() {

  override fun onAdFailedToLoad(adError: LoadAdError) {
    val error = WritableNativeMap()
    // The whole LoadAdError is sent in its string form under loadErrorCode, not as a numeric code.
    error.putString("loadErrorCode", adError.toString())

    eventEmitter.emit("adEvent", AdUtils.getAdEventPayload(
      adUnitId, "REWARDED_AD", "onRewardedAdFailedToLoad", error))
  }

  override fun onAdLoaded(ad: RewardedAd) {
    // Nothing from the loaded ad goes into the payload.
    eventEmitter.emit("adEvent", AdUtils.getAdEventPayload(
      adUnitId, "REWARDED_AD", "onRewardedAdLoaded"))
  }

}
