/*
 * Subclass of t_2 that, on both a successful and a failed load, first calls b on the object M0_2.d
 * returns for the captured manager, passing manager.f(), and only then runs the superclass
 * handling.
 */
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.e_2;

final class L0_2 extends t_2 {
    final M0_2 c;

    L0_2(M0_2 adLoaderManager) {
        super();
        this.c = adLoaderManager;
    }

    @Override
    public final void onAdFailedToLoad(e_2 adError) {
        M0_2 adLoaderManager = this.c;
        M0_2.d(adLoaderManager).b(adLoaderManager.f());
        super.onAdFailedToLoad(adError);
    }

    @Override
    public final void onAdLoaded() {
        M0_2 adLoaderManager = this.c;
        M0_2.d(adLoaderManager).b(adLoaderManager.f());
        super.onAdLoaded();
    }
}
