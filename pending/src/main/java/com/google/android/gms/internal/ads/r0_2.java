/*
 * Maps a binder to s0_2: null gives null, a same-process s0_2 is returned as is, and any other
 * binder is wrapped in a new q0_2.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class r0_2 extends b_2 implements s0_2 {
    public static s0_2 N4(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
        return queryLocalInterface instanceof s0_2 ? (s0_2) queryLocalInterface : new q0_2(iBinder);
    }

    protected r0_2() {
        super(null);
    }
}
