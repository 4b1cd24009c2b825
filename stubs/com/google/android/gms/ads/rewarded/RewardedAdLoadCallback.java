// Stand-in for the Google Mobile Ads RewardedAdLoadCallback.
package com.google.android.gms.ads.rewarded;

import app.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
