/*
 * Client-side binder proxy for f_2; D1 writes the wrapped object and a fixed string into a parcel
 * taken from M4 and hands it to O4 with code 2.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class d_2 extends a_2 implements f_2 {

    d_2(IBinder clearcutBinder) {
        super(clearcutBinder, "com.google.android.gms.ads.clearcut.IClearcut");
    }

    @Override
    public final void D1(com.google.android.gms.dynamic.a_2 bundle, String str) throws RemoteException {
        Parcel parcel = M4();
        c_2.g(parcel, bundle);
        // The str argument is not written; this fixed string is sent in its place on every call.
        parcel.writeString("GMA_SDK");
        O4(2, parcel);
    }
}
