/*
 * Base reward listener that keeps the ad unit id and leaves reward handling abstract.
 */
package rewardedads

import app.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

abstract class BaseRewardedAdListener(val adUnitId: String) : OnUserEarnedRewardListener {
  abstract override fun onUserEarnedReward(reward: RewardItem)
}
