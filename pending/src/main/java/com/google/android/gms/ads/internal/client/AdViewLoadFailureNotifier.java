/*
 * Runnable posted by LightweightAdView.d2. When the view holds a callback set through z3, it calls
 * that callback's x with 1. Without a callback it does nothing, and a RemoteException is only
 * logged.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.t3_2;

final class AdViewLoadFailureNotifier implements Runnable {
    final LightweightAdView adView;

    AdViewLoadFailureNotifier(LightweightAdView adView) {
        this.adView = adView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LightweightAdView lightweightAdView = this.adView;
        if (LightweightAdView.getCallback(lightweightAdView) != null) {
            try {
                LightweightAdView.getCallback(lightweightAdView).x(1);
            } catch (RemoteException e) {
                t3_2.h("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
