/*
 * Loads and shows interstitial ads per ad unit id. loadAd starts a load only when no ad is stored
 * for that id, and it parks the caller's listener until the SDK reports success or failure. A
 * successful load stores the ad in the base map, where showAd finds it. Support checks go through
 * the injected ad-support API.
 */
package com.flipkart.admob_react_native.interstitial

import android.app.Activity
import android.content.Context
import app.ads.AdRequest
import app.ads2.AdsSupportChecker
import com.flipkart.admob_react_native.BaseAdManager
import com.flipkart.admob_react_native.FkAdSdkApi
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdManager(private val fkAdSDK: FkAdSdkApi): BaseAdManager<InterstitialAd>() {

    val TAG = "InterstitialAdsManager"

    /**
     * Holds one listener per ad unit. A second loadAd before the first load finishes replaces the
     * listener, so the first callback notifies only the latest listener and the later callback
     * finds none.
     */
    private val pendingListeners = mutableMapOf<String, AdListener>()

    override fun isAdLoaded(adUnitId: String) = getAdInstance(adUnitId) != null

    override fun isAdSupported(context: Context, callback: (isAdSupported: Boolean) -> Unit) = fkAdSDK.isAdSupported(AdsSupportChecker.InterstitialAdsChecker, context, callback)

    fun loadAd(context: Context, adUnitId: String, listener: AdListener) {
        val ad = getAdInstance(adUnitId)
        if (ad == null) {
            pendingListeners[adUnitId] = listener
            createAndSaveAdInstance(context, adUnitId)
            return
        }
        // An ad that is already stored is reported as loaded at once, with no new request.
        listener.onAdLoaded()
    }

    fun showAd(adUnitId: String, activity: Activity) {
        val adInstance = getAdInstance(adUnitId)
        val ad = adInstance
        ad?.let {
            ad.show(activity);
        } ?: throw IllegalStateException("Ad instance not created for adUnitId $adUnitId. You need to create a new ad instance by calling loadAd()");
    }

    override fun createAdInstance(context: Context, adUnitId: String, adInstances: MutableMap<String, InterstitialAd>): InterstitialAd? {

        var ad: InterstitialAd? = null

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context, adUnitId, adRequest, object: InterstitialAdLoadCallback() {
            // event called when ad is been failed to load
            override fun onAdFailedToLoad(adError: LoadAdError) {
                ad = null;
                pendingListeners.remove(adUnitId)?.onAdFailedToLoad(adError)
            }

            override fun onAdLoaded(minterstitialAd: InterstitialAd) {

                // event called when add load successfully
                adInstances[adUnitId] = minterstitialAd;

                // saving reference in a ref object
                ad = minterstitialAd;
                pendingListeners.remove(adUnitId)?.onAdLoaded()
            }
        })

        // The load callback normally runs later, so this returns the ad only if it has already
        // run; callers get the ad from the map instead.
        return ad;
    }
}
