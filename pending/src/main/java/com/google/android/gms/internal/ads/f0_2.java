/*
 * Abstract base for g0_2; N4 converts a binder into a g0_2, returning null for a null binder, the
 * in-process object when queryLocalInterface finds one, or an e0_2 proxy.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class f0_2 extends b_2 implements g0_2 {

    protected f0_2() {
        super(null);
    }

    public static g0_2 N4(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
        // A remote binder gives null here, so it falls through to the proxy.
        if (queryLocalInterface instanceof g0_2) {
            return (g0_2) queryLocalInterface;
        }
        return new e0_2(iBinder);
    }
}
