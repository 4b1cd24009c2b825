/*
 * Passes load events to two listeners: h converts the error with zzb and reports it to a, zzg
 * reports a load through a with b as the argument, and x does nothing.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class f3_2 extends Y2_2 {

    private final Vf.c_2 a;
    private final Vf.b_2 b;

    public f3_2(Vf.c_2 failedLoadListener, Vf.b_2 adLoadedListener) {
        this.a = failedLoadListener;
        this.b = adLoadedListener;
    }

    @Override
    public final void h(zze zzeVar) {
        // A null a turns both h and zzg into no-ops; b is passed on even if null.
        if (this.a != null) {
            com.google.android.gms.ads.e_2 adError = zzeVar.zzb();
            this.a.onAdFailedToLoad(adError);
        }
    }

    @Override
    public final void zzg() {
        Mf.b_2 adLoadCallback = this.a;
        if (adLoadCallback != null) {
            adLoadCallback.onAdLoaded(this.b);
        }
    }

    /**
     * The int is ignored, and no listener hears about this event.
     */
    @Override
    public final void x(int i) {
    }
}
