package app.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Listener for when the user earns a reward. */
public interface OnUserEarnedRewardListener {
    /**
     * Called when the user earns a reward.
     *
     * @param item The rewarded item.
     */
    void onUserEarnedReward(RewardItem item);
}
