/*
 * Runnable posted by LightweightAdLoader. If a listener is stored on the loader's builder, it
 * calls that listener's x with 1. A RemoteException is logged, because run cannot throw it.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.t3_2;

final class AdLoadFailureNotifier implements Runnable {
    final LightweightAdLoader loader;

    AdLoadFailureNotifier(LightweightAdLoader loader) {
        this.loader = loader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NoOpAdLoaderBuilder builder = this.loader.builder;
        if (NoOpAdLoaderBuilder.getCallback(builder) != null) {
            try {
                NoOpAdLoaderBuilder.getCallback(builder).x(1);
            } catch (RemoteException e) {
                t3_2.h("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
