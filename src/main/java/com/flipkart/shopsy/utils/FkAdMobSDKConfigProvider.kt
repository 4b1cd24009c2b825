/*
 * Decides for the AdMob bridge whether interstitial and rewarded ads may run, combining the remote
 * AdMob config flags with a consent check. The first call for each ad type asks
 * AdsConsentInfoProvider, which requests a consent-info update and reports whether the device
 * location is in the EEA or unknown. Ads are enabled only when the config flag is true and consent
 * is not required. The result is cached per provider instance in a nullable field; calls made
 * before the first answer arrives each trigger their own consent request.
 */
package com.flipkart.shopsy.utils

import android.content.Context
import app.crash.CrashLogger
import com.flipkart.admob_react_native.AdConfigProvider
import com.flipkart.shopsy.config.AppConfigManager
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus

class FkAdMobSDKConfigProvider(
    private val configManager: AppConfigManager,
    private val adsConsentInfoProvider: AdsConsentInfoProvider,
) : AdConfigProvider {

    /**
     * Null means not yet computed; once set, later calls answer from this value without a new
     * consent request.
     */
    private var rewardedAdsEnabled: Boolean? = null
    private var interstitialAdsEnabled: Boolean? = null

    override fun isInterstitialAdsEnabled(callback: (Boolean) -> Unit) {
        val areInterstitialAdsEnabled = interstitialAdsEnabled
        if (areInterstitialAdsEnabled != null) {
            callback.invoke(areInterstitialAdsEnabled)
        } else {
            adsConsentInfoProvider.isConsentRequired {
                val isInterstitialAdsEnabledInConfig = configManager.adMobConfig?.interstitialAdsEnabled ?: false
                // Example: a config flag of true with consent not required gives true, while a
                // missing adMobConfig or required consent gives false. The cached value is never
                // reset in this class.
                interstitialAdsEnabled = isInterstitialAdsEnabledInConfig && !it
                callback.invoke(interstitialAdsEnabled ?: false)
            }
        }
    }

    override fun isRewardedAdsEnabled(callback: (Boolean) -> Unit) {
        val areRewardedAdsEnabled = rewardedAdsEnabled
        if (areRewardedAdsEnabled != null) {
            callback.invoke(areRewardedAdsEnabled)
        } else {
            adsConsentInfoProvider.isConsentRequired {
                val isRewardedAdsEnabledInConfig = configManager.adMobConfig?.rewardedAdsEnabled ?: false
                rewardedAdsEnabled = isRewardedAdsEnabledInConfig && !it
                callback.invoke(rewardedAdsEnabled ?: false)
            }
        }
    }

    class AdsConsentInfoProvider(
        val context: Context,
    ) {
        fun isConsentRequired(callback: (Boolean) -> Unit) {
            val consentInformation: ConsentInformation = ConsentInformation.getInstance(context)
            val consentCallback = object : ConsentInfoUpdateListener {
                override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                    val updatedConsentInformation = ConsentInformation.getInstance(context)
                    // True when the location is in the EEA or unknown, which both callers treat as
                    // consent required.
                    val isCheckCompleted = updatedConsentInformation.isRequestLocationInEeaOrUnknown()
                    callback.invoke(isCheckCompleted)
                }

                override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                    CrashLogger.logMessage(errorDescription)
                    // A failed update counts as consent required, so the ad type is disabled and
                    // cached as false.
                    callback.invoke(true)
                }
            }
            // The caller's callback is invoked only from this listener, not directly by
            // isConsentRequired.
            consentInformation.requestConsentInfoUpdate(arrayOf("pub-0000000000000000"), consentCallback)
        }
    }
}
