package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class e0_2 extends a_2 implements g0_2 {

    e0_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
    }

    /**
     * V1 fills a parcel from M4 with three wrapped objects and an int, sends it with code 1
     * through N4, and returns the strong binder read from the reply parcel.
     */
    @Override
    public final IBinder V1(com.google.android.gms.dynamic.a_2 iObjectWrapper, com.google.android.gms.dynamic.a_2 iObjectWrapper2, com.google.android.gms.dynamic.a_2 iObjectWrapper3, int i) throws RemoteException {
        Parcel parcel = M4();
        c_2.g(parcel, iObjectWrapper);
        c_2.g(parcel, iObjectWrapper2);
        c_2.g(parcel, iObjectWrapper3);
        // The int parameter i is not sent; this constant is written instead, the same value e3_2
        // passes to P4.
        parcel.writeInt(223712000);
        parcel = N4(1, parcel);
        IBinder readStrongBinder = parcel.readStrongBinder();
        // The binder has to be read before the reply is recycled, because a recycled parcel may be
        // reused.
        parcel.recycle();
        return readStrongBinder;
    }
}
