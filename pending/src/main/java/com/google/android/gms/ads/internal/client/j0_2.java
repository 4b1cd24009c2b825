/*
 * Client-side binder proxy for the IMobileAdsSettingManagerCreator descriptor. P4 writes a wrapped
 * context and an integer into a Parcel, sends transaction code 1, and returns the strong binder
 * read from the reply.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.c_2;

public final class j0_2 extends com.google.android.gms.internal.ads.a_2 {
    j0_2(IBinder delegate) {
        super(delegate, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }

    public final IBinder P4(com.google.android.gms.dynamic.a_2 contextWrapper, int clientJarVersion) throws RemoteException {
        Parcel data = M4();
        c_2.g(data, contextWrapper);
        // The version is always written as a fixed value.
        data.writeInt(223712000);
        Parcel result = N4(1, data);
        IBinder adViewIBinder = result.readStrongBinder();
        // The reply is recycled only after readStrongBinder, because a recycled Parcel must not be
        // read.
        result.recycle();
        return adViewIBinder;
    }
}
