/*
 * Abstract base for g1_2; N4 converts a binder into a g1_2, returning null for a null binder, the
 * in-process object when queryLocalInterface finds one, or an e1_2 proxy.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class f1_2 extends b_2 implements g1_2 {

    protected f1_2() {
        super(null);
    }

    public static g1_2 N4(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback");
        // A remote binder gives null here, so it falls through to the proxy.
        if (queryLocalInterface instanceof g1_2) {
            return (g1_2) queryLocalInterface;
        }
        return new e1_2(iBinder);
    }
}
