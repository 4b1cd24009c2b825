/*
 * Adapts y_2's zzb callback into an onAdClicked call on the wrapped a_2.
 */
package com.google.android.gms.ads.internal.client;

public final class u_2 extends y_2 {
    private final a_2 a;

    public u_2(a_2 adListener) {
        this.a = adListener;
    }

    @Override
    public final void zzb() {
        this.a.onAdClicked();
    }
}
