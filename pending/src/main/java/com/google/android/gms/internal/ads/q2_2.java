/*
 * Client-side counterpart of the ad overlay interface. Each method writes its arguments into the
 * parcel from M4 and passes it, with a fixed transaction code from 1 to 14, to O4 or N4; the code
 * must match what the receiving end dispatches on. Only c0 and y use N4, read the parcel it
 * returns, and then recycle it.
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class q2_2 extends a_2 implements s2_2 {
    q2_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void G1(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = M4();
        c_2.e(obtainParcel, bundle);
        O4(1, obtainParcel);
    }

    @Override
    public final void Y(com.google.android.gms.dynamic.a_2 iObjectWrapper) throws RemoteException {
        Parcel obtainParcel = M4();
        c_2.g(obtainParcel, iObjectWrapper);
        O4(13, obtainParcel);
    }

    @Override
    public final void c0(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = M4();
        c_2.e(obtainParcel, bundle);
        // The reply begins with an int flag. When the flag is nonzero, the returned state is read
        // into the caller's own bundle, so the argument is updated in place; when it is zero, the
        // bundle is left as it was.
        Parcel transactParcel = N4(6, obtainParcel);
        if (transactParcel.readInt() != 0) {
            bundle.readFromParcel(transactParcel);
        }
        transactParcel.recycle();
    }

    @Override
    public final void e() throws RemoteException {
        O4(8, M4());
    }

    @Override
    public final void f() throws RemoteException {
        O4(5, M4());
    }

    @Override
    public final void g() throws RemoteException {
        O4(2, M4());
    }

    @Override
    public final void i() throws RemoteException {
        O4(4, M4());
    }

    @Override
    public final void m3(int i, int i2, Intent intent) throws RemoteException {
        Parcel obtainParcel = M4();
        // The two ints are written before the intent, so the receiver must read them in that
        // order.
        obtainParcel.writeInt(i);
        obtainParcel.writeInt(i2);
        c_2.e(obtainParcel, intent);
        O4(12, obtainParcel);
    }

    @Override
    public final void o() throws RemoteException {
        O4(9, M4());
    }

    @Override
    public final void p() throws RemoteException {
        O4(7, M4());
    }

    @Override
    public final void q() throws RemoteException {
        O4(14, M4());
    }

    @Override
    public final void v() throws RemoteException {
        O4(3, M4());
    }

    @Override
    public final boolean y() throws RemoteException {
        Parcel transactParcel = N4(11, M4());
        boolean readBoolean = c_2.h(transactParcel);
        transactParcel.recycle();
        return readBoolean;
    }

    @Override
    public final void zzh() throws RemoteException {
        O4(10, M4());
    }
}
