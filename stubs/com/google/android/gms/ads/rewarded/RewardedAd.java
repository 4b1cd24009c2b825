// Stand-in for the Google Mobile Ads RewardedAd: no ad network is reachable here, so no ad is ever
// filled and no reward is ever earned.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

import app.ads.FullScreenContentCallback;
import app.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /** Any ad request: the load always ends in onAdFailedToLoad with "no fill" (code 3). */
    public static void load(Context context, String adUnitId, Object adRequest, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
