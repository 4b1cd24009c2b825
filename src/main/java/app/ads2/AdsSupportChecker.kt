/*
 * Decides which config flag allows an ad type: each checker object passes the listener to the
 * matching enabled-check on the given config provider, which supplies the answer.
 */
package app.ads2

import com.flipkart.admob_react_native.AdConfigProvider

sealed class AdsSupportChecker {

  abstract fun isSupported(configProvider: AdConfigProvider, listener: (Boolean) -> Unit)

  object RewardedAdsChecker : AdsSupportChecker() {
    override fun isSupported(configProvider: AdConfigProvider, listener: (Boolean) -> Unit) {
      configProvider.isRewardedAdsEnabled(listener)
    }
  }

  object InterstitialAdsChecker : AdsSupportChecker() {
    override fun isSupported(configProvider: AdConfigProvider, listener: (Boolean) -> Unit) {
      configProvider.isInterstitialAdsEnabled(listener)
    }
  }
}
