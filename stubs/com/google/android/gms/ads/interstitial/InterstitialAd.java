// Stand-in for the Google Mobile Ads InterstitialAd: no ad network is reachable here, so no ad is ever filled.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** Any ad request: the load always ends in onAdFailedToLoad with "no fill" (code 3). */
    public static void load(Context context, String adUnitId, Object adRequest, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract void show(Activity activity);
}
