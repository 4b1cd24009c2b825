/*
 * Routes full-screen ad events to two optional listeners that N4 and O4 set. Failure, click,
 * impression, dismissal and show go to a, and a reward goes to b wrapped in a c3_2. Each handler
 * reads its field once into a local and skips the call when it is null, so events arriving before
 * the setters run are dropped.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class h3_2 extends U2_2 {

    private Mf.g_2 a;
    private Mf.j_2 b;

    @Override
    public final void P1(zze error) {
        // Copying the field first means the null check and the call use the same reference even if
        // N4 replaces it in between.
        Mf.g_2 callback = this.a;
        if (callback != null) {
            // The listener gets zza() of the error, not the zze itself.
            callback.onAdFailedToShowFullScreenContent(error.zza());
        }
    }

    @Override
    public final void a() {
        Mf.g_2 callback = this.a;
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public final void b() {
        Mf.g_2 callback = this.a;
        if (callback != null) {
            callback.onAdImpression();
        }
    }

    @Override
    public final void v4(P2_2 rewardParcel) {
        Mf.j_2 listener = this.b;
        if (listener != null) {
            // Each reward creates a fresh c3_2 around the parcel.
            listener.onUserEarnedReward(new c3_2(rewardParcel));
        }
    }

    @Override
    public final void zzg() {
        Mf.g_2 callback = this.a;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void zzj() {
        Mf.g_2 callback = this.a;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    /**
     * The int is ignored; this event reaches neither listener.
     */
    @Override
    public final void Q(int i) {
    }

    public final void N4(Mf.g_2 fullScreenContentCallback) {
        this.a = fullScreenContentCallback;
    }

    public final void O4(Mf.j_2 userEarnedRewardListener) {
        this.b = userEarnedRewardListener;
    }
}
