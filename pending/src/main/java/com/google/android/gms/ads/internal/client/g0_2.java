/*
 * Client proxy for the mobile ads settings manager binder. Each method takes a data parcel from
 * M4, writes its arguments and sends a transaction code that matches a case decoded in h0_2.M4.
 * Calls without a result go through O4. zzg uses N4 and reads the reply it returns.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbrw;

import java.util.ArrayList;
import java.util.List;

public final class g0_2 extends com.google.android.gms.internal.ads.a_2 implements i0_2 {
    g0_2(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final void M3(zzff settings) throws RemoteException {
        Parcel data = M4();
        com.google.android.gms.internal.ads.c_2.e(data, settings);
        // Code 14 matches the h0_2 case that reads a zzff parcelable.
        O4(14, data);
    }

    @Override
    public final void R1(com.google.android.gms.internal.ads.Z0_2 callback) throws RemoteException {
        Parcel data = M4();
        com.google.android.gms.internal.ads.c_2.g(data, callback);
        O4(12, data);
    }

    @Override
    public final void f1(String str, IObjectWrapper wrapper) throws RemoteException {
        Parcel data = M4();
        // the string argument is always sent as null
        data.writeString(null);
        // The wrapper binder follows the string, which matches h0_2 case 6: that case reads the
        // string first, then the binder.
        com.google.android.gms.internal.ads.c_2.g(data, wrapper);
        O4(6, data);
    }

    @Override
    public final void j2(com.google.android.gms.internal.ads.p1_2 adapterCreator) throws RemoteException {
        Parcel data = M4();
        com.google.android.gms.internal.ads.c_2.g(data, adapterCreator);
        O4(11, data);
    }

    @Override
    public final List zzg() throws RemoteException {
        // The reply is read as a typed list of zzbrw before the parcel is recycled, so the
        // returned list does not rely on the parcel afterwards.
        Parcel reply = N4(13, M4());
        ArrayList statuses = reply.createTypedArrayList(zzbrw.CREATOR);
        reply.recycle();
        return statuses;
    }

    @Override
    public final void zzk() throws RemoteException {
        // Code 1 carries no arguments; it is the initialization call that d1_2 handles in zzk.
        O4(1, M4());
    }
}
