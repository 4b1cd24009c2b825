/*
 * Proxy over an IBinder for the offline-utils descriptor, built by k2_2.N4 and m2_2.c1 when no
 * same-process object exists. Each of its three calls only writes its arguments and passes the
 * parcel to O4 with 2, 3 or 1; none reads a reply or returns a value.
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class j2_2
        extends a_2
        implements l2_2 {

    j2_2(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtils");
    }

    @Override
    public final void D2(IObjectWrapper wrapper, String name, String value) throws RemoteException {
        Parcel data = this.M4();
        c_2.g(data, wrapper);
        data.writeString(name);
        data.writeString(value);
        this.O4(2, data);
    }

    @Override
    public final void b() throws RemoteException {
        this.O4(3, this.M4());
    }

    @Override
    public final void d0(Intent intent) throws RemoteException {
        Parcel data = this.M4();
        c_2.e(data, intent);
        this.O4(1, data);
    }
}
