/*
 * Forwards rewarded ad callbacks to JavaScript as adEvent events on the React Native device
 * emitter. Each payload comes from AdUtils.getAdEventPayload with the ad unit id, the REWARDED_AD
 * type, an event name and optional extra data.
 */
package rewardedads

import app.ads2.AdUtils
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedAdEventListener(adUnitId: String, private val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter)
  : BaseRewardedAdListener(adUnitId) {

  /**
   * Called only from onAdImpression.
   */
  private fun emitRewardedOpened() {
    eventEmitter.emit("adEvent", AdUtils.getAdEventPayload(adUnitId, "REWARDED_AD", "onRewardedAdOpened"))
  }

  fun onAdClicked() {
    eventEmitter.emit("adEvent", AdUtils.getAdEventPayload(adUnitId, "REWARDED_AD", "onAdClicked"))
  }

  fun onAdDismissedFullScreenContent() {
    // The emitted name is onRewardedAdClosed, not the method's own name.
    eventEmitter.emit("adEvent", AdUtils.getAdEventPayload(adUnitId, "REWARDED_AD", "onRewardedAdClosed"))
  }

  fun onAdImpression() {
    eventEmitter.emit("adEvent", AdUtils.getAdEventPayload(adUnitId, "REWARDED_AD", "onAdImpression"))
    // So one impression yields two events: onAdImpression, then onRewardedAdOpened.
    emitRewardedOpened()
  }

  fun onAdShowedFullScreenContent() {
    eventEmitter.emit("adEvent", AdUtils.getAdEventPayload(adUnitId, "REWARDED_AD", "onAdShowedFullScreenContent"))
  }

  fun onRewardedAdFailedToShow(errorCode: Int) {
    // The extra data carries only the integer errorCode.
    val error = WritableNativeMap()
    error.putInt("errorCode", errorCode)

    eventEmitter.emit("adEvent", AdUtils.getAdEventPayload(adUnitId, "REWARDED_AD", "onRewardedAdFailedToShow", error))
  }

  override fun onUserEarnedReward(reward: RewardItem) {
    val rewardItem = WritableNativeMap()
    rewardItem.putString("rewardType", reward.type)
    rewardItem.putInt("rewardAmount", reward.amount)

    // The extra data is shaped {rewardInfo: {rewardType, rewardAmount}}.
    val nestedData = WritableNativeMap()
    nestedData.putMap("rewardInfo", rewardItem)

    eventEmitter.emit("adEvent", AdUtils.getAdEventPayload(
      adUnitId, "REWARDED_AD", "onUserEarnedReward", nestedData))
  }
};
