package com.flipkart.admob_react_native.rewardedad

import android.app.Activity
import android.content.Context
import app.ads.FullScreenContentCallback
import app.ads2.AdUtils.getAdRequest
import app.ads2.AdsSupportChecker
import com.flipkart.admob_react_native.BaseAdManager
import com.flipkart.admob_react_native.FkAdSdkApi
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import rewardedads.RewardedAdEventListener

class RewardedAdManager(fkAdSDK: FkAdSdkApi) : BaseAdManager<RewardedAd>() {

    private val adSdk = fkAdSDK
    private val tag = "RewardedAdManager"

    fun getTAG(): String = tag

    override fun isAdLoaded(adUnitId: String): Boolean = getAdInstance(adUnitId) != null

    override fun isAdSupported(context: Context, callback: (Boolean) -> Unit) {
        adSdk.isAdSupported(AdsSupportChecker.RewardedAdsChecker, context, callback)
    }

    /**
     * If no instance is cached, a creation attempt is made first; a second load is issued only
     * when that attempt hands back nothing.
     */
    fun loadAd(context: Context, adUnitId: String, listener: RewardedAdLoadCallback) {
        var rewardedAd = getAdInstance(adUnitId)

        if (rewardedAd == null) {
            // If the ad instance is not available in the map, create and save it
            rewardedAd = createAndSaveAdInstance(context, adUnitId)
        }

        val adRequest = getAdRequest()

        // No ready instance yet, so load directly and report to the listener
        if (rewardedAd == null) {
            // This load reports only to the listener and stores nothing in the map, while the load
            // started by createAdInstance may still save its own ad there later.
            RewardedAd.load(context, adUnitId, adRequest, listener)
        } else {
            listener.onAdLoaded(rewardedAd)
        }
    }

    @Throws(IllegalStateException::class)
    fun showAd(adUnitId: String, activity: Activity, callback: RewardedAdEventListener) {
        // With no cached ad for this unit, nothing is shown and no callback fires.
        var rewardedAd = getAdInstance(adUnitId)

        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                callback.onAdClicked()
            }

            // Releasing the instance after dismissal means the next loadAd for this unit fetches a
            // new ad rather than reusing the shown one.
            override fun onAdDismissedFullScreenContent() {
                callback.onAdDismissedFullScreenContent()
                releaseAdInstance(adUnitId)
                rewardedAd = null
            }

            override fun onAdFailedToShowFullScreenContent(aderror: AdError) {
                super.onAdFailedToShowFullScreenContent(aderror)
                callback.onRewardedAdFailedToShow(aderror.code)
                // A failed show also drops the instance, so the next loadAd for this unit loads
                // again.
                releaseAdInstance(adUnitId)
            }

            override fun onAdImpression() {
                callback.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                callback.onAdShowedFullScreenContent()
            }
        }

        rewardedAd?.show(activity) { rewardItem ->
            notifyRewardEarned(callback, rewardItem)
        }
    }

    // Returns the ad only if the load callback has already run; otherwise null
    override fun createAdInstance(
        context: Context,
        adUnitId: String,
        adInstances: MutableMap<String, RewardedAd>
    ): RewardedAd? {
        // Stays null unless a load callback runs before the function returns.
        var returnAd: RewardedAd? = null
        RewardedAd.load(
            context, adUnitId, getAdRequest(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Nothing is saved on failure, so the next loadAd for this unit tries again.
                    returnAd = null
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    // The map is filled here even when the callback fires after this function has
                    // returned, so a later loadAd or showAd finds the ad.
                    adInstances[adUnitId] = ad
                    returnAd = ad
                }
            })
        return returnAd
    }

    private fun notifyRewardEarned(
        callback: RewardedAdEventListener,
        rewardItem: RewardItem
    ) {
        callback.onUserEarnedReward(rewardItem)
    }
}
