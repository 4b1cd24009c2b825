/*
 * Asynchronous source of whether interstitial and rewarded ads are enabled, answered by callbacks.
 */
package com.flipkart.admob_react_native

interface AdConfigProvider {
    fun isInterstitialAdsEnabled(callback: (Boolean) -> Unit)
    fun isRewardedAdsEnabled(callback: (Boolean) -> Unit)
}
