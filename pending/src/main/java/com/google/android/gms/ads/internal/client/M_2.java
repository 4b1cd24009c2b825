/*
 * Proxy for the IAdLoaderBuilderCreator binder interface: P4 writes the wrapper, string, adapter
 * creator and an int into a request parcel, sends it as transaction 1 through N4 and returns the
 * binder from the reply.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.c_2;
import com.google.android.gms.internal.ads.p1_2;

public final class M_2 extends com.google.android.gms.internal.ads.a_2 {
    M_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
    }

    public final IBinder P4(com.google.android.gms.dynamic.a_2 iObjectWrapper, String str, p1_2 adapterCreator, int i) throws RemoteException {
        Parcel data = M4();
        c_2.g(data, iObjectWrapper);
        data.writeString(str);
        c_2.g(data, adapterCreator);

        // The fixed client version is written, not the passed value.
        data.writeInt(223712000);
        Parcel reply = N4(1, data);
        // The binder must be read before recycle, because the reply parcel must not be used once
        // recycled; callers get a raw IBinder and must wrap it themselves.
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }
}
