package com.flipkart.android.configmodel;

/**
 * The ad flags of the AdMob config: interstitial and rewarded ads, both false by default.
 */
@SuppressWarnings("WeakerAccess")
public class BooleanPair {
    public boolean interstitialAdsEnabled;
    public boolean rewardedAdsEnabled;

}
