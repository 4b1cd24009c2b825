/*
 * Forwards ad lifecycle callbacks to an Mf.a_2 listener. Each override other than x calls one
 * matching listener method, and h passes on the value from error.zzb().
 */
package com.google.android.gms.ads.internal.client;

public final class n1_2 extends B_2 {
    private final Mf.a_2 a;

    public n1_2(Mf.a_2 listener) {
        // The listener may be null. Each forwarding method checks it first, so with a null
        // listener every event becomes a no-op.
        this.a = listener;
    }

    @Override
    public final void h(zze error) {
        if (null != a) {
            a.onAdFailedToLoad(error.zzb());
        }
    }

    @Override
    public final void zzc() {
        if (null != a) {
            a.onAdClicked();
        }
    }

    @Override
    public final void zzd() {
        if (null != a) {
            a.onAdClosed();
        }
    }

    @Override
    public final void zzg() {
        if (null != a) {
            a.onAdImpression();
        }
    }

    @Override
    public final void zzi() {
        if (null != a) {
            a.onAdLoaded();
        }
    }

    @Override
    public final void zzj() {
        if (null != a) {
            a.onAdOpened();
        }
    }

    @Override
    public final void zzk() {
        if (null != a) {
            a.onAdSwipeGestureClicked();
        }
    }

    @Override
    public final void x(int value) {
        // Not handled.
    }
}
