/*
 * Passes each key and value that l4 receives straight to the wrapped listener's d, with no
 * filtering or null checks.
 */
package com.google.android.gms.internal.ads;

public final class g_2 extends com.google.android.gms.ads.internal.client.V_2 {

    private final Nf.b_2 a;

    public g_2(Nf.b_2 appEventListener) {
        this.a = appEventListener;
    }

    @Override
    public final void l4(String key, String value) {
        a.d(key, value);
    }
}
