/*
 * Maps a binder to s2_2: null gives null, a same-process s2_2 is returned directly, and any other
 * binder gets a new q2_2, which sends codes 1 to 14.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class r2_2 extends b_2 implements s2_2 {
    public static s2_2 N4(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
        return queryLocalInterface instanceof s2_2 ? (s2_2) queryLocalInterface : new q2_2(iBinder);
    }

    protected r2_2() {
        super(null);
    }
}
