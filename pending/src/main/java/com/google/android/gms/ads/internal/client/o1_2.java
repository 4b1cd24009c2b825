/*
 * Relays load results to an Mf.b_2 listener, together with a data object captured at construction.
 */
package com.google.android.gms.ads.internal.client;

public final class o1_2 extends E_2 {
    private final Mf.b_2 a;
    private final Object b;

    public o1_2(Mf.b_2 listener, Object data) {
        this.a = listener;
        this.b = data;
    }

    @Override
    public final void R3(zze error) {
        if (a != null) {
            a.onAdFailedToLoad(error.zzb());
        }
    }

    @Override
    public final void zzc() {
        // Loaded is reported only when both the listener and the captured data are non-null.
        // Otherwise the event is dropped.
        if ((a != null) && (this.b != null)) {
            a.onAdLoaded(this.b);
        }
    }
}
