/*
 * Abstract base for in-process m0_2 implementations, with a static N4 that turns a binder into an
 * m0_2.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.b_2;

public abstract class l0_2 extends b_2 implements m0_2 {
    /**
     * Returns null for a null binder, and the local object when queryLocalInterface finds an m0_2
     * in this process. Otherwise it returns a new k0_2 proxy that forwards calls across the
     * binder.
     */
    public static m0_2 N4(IBinder binder) {
        if (binder == null) {
            return null;
        }
        final String descriptor = "com.google.android.gms.ads.internal.client.IMuteThisAdReason";
        final IInterface interfaceLocally = binder.queryLocalInterface(descriptor);

        if (interfaceLocally instanceof m0_2) {
            return (m0_2) interfaceLocally;
        } else {
            return new k0_2(binder);
        }
    }

    protected l0_2() {
        super(null);
    }
}
