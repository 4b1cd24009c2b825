/*
 * Abstract base for f_2; N4 turns a binder into an f_2, giving null for null, the local object
 * when its queryLocalInterface result implements f_2, otherwise a new d_2 proxy.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class e_2 extends b_2 implements f_2 {

    protected e_2() {
        super(null);
    }

    public static f_2 N4(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
        if (queryLocalInterface instanceof f_2) {
            return (f_2) queryLocalInterface;
        }
        return new d_2(iBinder);
    }
}
