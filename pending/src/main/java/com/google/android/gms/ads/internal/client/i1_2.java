/*
 * Passes each adapter status received by O3 to the wrapped Listener, converting the zzs fields
 * zzb, zzc and zzd through Factory.create. With a null listener, O3 does nothing.
 */
package com.google.android.gms.ads.internal.client;

import valvabex.Factory;
import valvabex.Listener;

public final class i1_2 extends v0_2 {
    private final Listener a;

    @Override
    public final void O3(zzs info) {
        if (this.a != null) {
            this.a.onAdapterStatus(Factory.create(info.zzb, info.zzc, info.zzd));
        }
    }

    public i1_2(Listener listener) {
        this.a = listener;
    }
}
