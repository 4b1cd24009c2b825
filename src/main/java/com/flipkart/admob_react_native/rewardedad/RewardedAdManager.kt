/*
 * Caches Google Mobile Ads rewarded ads by ad unit id and passes their load and show events on to
 * caller listeners. loadAd either hands back a cached ad at once or records the listener in
 * pendingListeners and starts a creation attempt. The load callback in createAdInstance stores a
 * loaded ad in the map it is given, then removes and notifies the pending listener for that id.
 * showAd attaches a full-screen callback that forwards events to a RewardedAdEventListener and
 * calls releaseAdInstance after dismissal or a failed show. Support checks go to the SDK wrapper
 * with the rewarded-ads checker.
 */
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

    /**
     * Holds listeners waiting on an in-flight load, keyed by ad unit id. A second loadAd for the
     * same id before the first load finishes replaces the earlier listener, so only the latest one
     * is notified.
     */
    private val pendingListeners = mutableMapOf<String, RewardedAdLoadCallback>()

    fun getTAG(): String = tag

    override fun isAdLoaded(adUnitId: String): Boolean = getAdInstance(adUnitId) != null

    override fun isAdSupported(context: Context, callback: (Boolean) -> Unit) {
        adSdk.isAdSupported(AdsSupportChecker.RewardedAdsChecker, context, callback)
    }

    /**
     * If no instance is cached, a creation attempt is made, and the listener hears the result of
     * that load, the one that fills the map.
     */
    fun loadAd(context: Context, adUnitId: String, listener: RewardedAdLoadCallback) {
        val rewardedAd = getAdInstance(adUnitId)

        if (rewardedAd == null) {
            // If the ad instance is not available in the map, create and save it
            pendingListeners[adUnitId] = listener
            createAndSaveAdInstance(context, adUnitId)
            return
        }
        // A cached ad is reported synchronously and no new load is started.
        listener.onAdLoaded(rewardedAd)
    }

    @Throws(IllegalStateException::class)
    fun showAd(adUnitId: String, activity: Activity, callback: RewardedAdEventListener) {
        // This is a var so that the dismissal callback can clear the captured reference.
        var rewardedAd = getAdInstance(adUnitId)

        // If nothing is cached for this id, both safe calls are skipped, so no ad is shown and the
        // callback receives no event.
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                callback.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                callback.onAdDismissedFullScreenContent()
                // A rewarded ad can be shown only once, so the instance is released after it is
                // dismissed.
                releaseAdInstance(adUnitId)
                rewardedAd = null
            }

            override fun onAdFailedToShowFullScreenContent(aderror: AdError) {
                super.onAdFailedToShowFullScreenContent(aderror)
                // Only the numeric error code is forwarded, not the message.
                callback.onRewardedAdFailedToShow(aderror.code)
                releaseAdInstance(adUnitId)
            }

            override fun onAdImpression() {
                callback.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                callback.onAdShowedFullScreenContent()
            }
        }

        // The reward lambda runs when the user earns the reward, separately from the dismissal
        // event.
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
        var returnAd: RewardedAd? = null
        RewardedAd.load(
            context, adUnitId, getAdRequest(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    returnAd = null
                    // remove both clears and returns the listener, so each pending listener is
                    // notified at most once, and the call does nothing if none is waiting.
                    pendingListeners.remove(adUnitId)?.onAdFailedToLoad(adError)
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    // The ad is written straight into the caller's map, so the cache fills even
                    // though this method has usually already returned null.
                    adInstances[adUnitId] = ad
                    returnAd = ad
                    pendingListeners.remove(adUnitId)?.onAdLoaded(ad)
                }
            })
        return returnAd
    }

    /**
     * Kept as a single point where earned-reward events reach the listener.
     */
    private fun notifyRewardEarned(
        callback: RewardedAdEventListener,
        rewardItem: RewardItem
    ) {
        callback.onUserEarnedReward(rewardItem)
    }
}
