/*
 * Proxy for the IAdManager binder interface: each method fills a parcel from M4 and passes it with
 * a fixed transaction code to O4 or N4. Calls with no result use O4. The four that return a value
 * (d2, e, f and zzg) use N4, read the result from the reply and then recycle it. Transaction codes
 * and argument order must match what the remote side reads, or the call breaks.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.c_2;

public final class N_2 extends com.google.android.gms.internal.ads.a_2 implements P_2 {
    N_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManager");
    }

    @Override
    public final void A0(zzl request, F_2 adResponseListener) throws RemoteException {
        Parcel data = M4();
        // The parcelable values zzl, zzfl and zzq are written with c_2.e, and listener and wrapper
        // arguments with c_2.g; here the request precedes the listener.
        c_2.e(data, request);
        c_2.g(data, adResponseListener);
        O4(43, data);
    }

    @Override
    public final void C() throws RemoteException {
        O4(6, M4());
    }

    @Override
    public final void D0(z_2 iAppEventListener) throws RemoteException {
        Parcel data = M4();
        c_2.g(data, iAppEventListener);
        O4(20, data);
    }

    @Override
    public final void F() throws RemoteException {
        O4(5, M4());
    }

    @Override
    public final void H4(boolean z) throws RemoteException {
        Parcel data = M4();
        c_2.d(data, z);
        O4(22, data);
    }

    @Override
    public final void Q2(w0_2 paidEventListener) throws RemoteException {
        Parcel data = M4();
        c_2.g(data, paidEventListener);
        O4(42, data);
    }

    @Override
    public final void Y0(W_2 appEventListener) throws RemoteException {
        Parcel data = M4();
        c_2.g(data, appEventListener);
        O4(8, data);
    }

    @Override
    public final void c3(com.google.android.gms.dynamic.a_2 iObjectWrapper) throws RemoteException {
        Parcel data = M4();
        c_2.g(data, iObjectWrapper);
        O4(44, data);
    }

    @Override
    public final void d1(zzfl options) throws RemoteException {
        Parcel data = M4();
        c_2.e(data, options);
        O4(29, data);
    }

    @Override
    public final boolean d2(zzl request) throws RemoteException {
        Parcel data = M4();
        c_2.e(data, request);
        // The boolean is decoded with c_2.h while the reply is still valid, before recycle.
        Parcel reply = N4(4, data);
        boolean h = c_2.h(reply);
        reply.recycle();
        return h;
    }

    @Override
    public final void d4(zzq adSize) throws RemoteException {
        Parcel data = M4();
        c_2.e(data, adSize);
        O4(13, data);
    }

    @Override
    public final E0_2 e() throws RemoteException {
        Parcel reply = N4(26, M4());
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder in the reply yields null. A controller in this process is returned as its
        // local object; otherwise C0_2 wraps the binder.
        E0_2 iVideoController = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
            if (queryLocalInterface instanceof E0_2) {
                iVideoController = (E0_2) queryLocalInterface;
            } else {
                iVideoController = new C0_2(readStrongBinder);
            }
        }
        // Recycling comes only after the binder is read, since the reply must not be touched
        // afterwards.
        reply.recycle();
        return iVideoController;
    }

    @Override
    public final com.google.android.gms.dynamic.a_2 f() throws RemoteException {
        Parcel reply = N4(1, M4());
        // The reply binder is turned into a wrapper by a_2.a_3.M4 before the parcel is recycled.
        com.google.android.gms.dynamic.a_2 iObjectWrapper = com.google.android.gms.dynamic.a_2.a_3.M4(reply.readStrongBinder());
        reply.recycle();
        return iObjectWrapper;
    }

    @Override
    public final void m4(boolean z) throws RemoteException {
        Parcel data = M4();
        c_2.d(data, z);
        O4(34, data);
    }

    @Override
    public final void s() throws RemoteException {
        O4(2, M4());
    }

    @Override
    public final void z2(c0_2 iOutOfContextTesterListener) throws RemoteException {
        Parcel data = M4();
        c_2.g(data, iOutOfContextTesterListener);
        O4(45, data);
    }

    @Override
    public final void z3(C_2 adListener) throws RemoteException {
        Parcel data = M4();
        c_2.g(data, adListener);
        O4(7, data);
    }

    @Override
    public final zzq zzg() throws RemoteException {
        Parcel reply = N4(12, M4());
        // The returned zzq is read with its CREATOR, like the zzq arguments that other calls write
        // with c_2.e.
        zzq adSize = (zzq) c_2.a(reply, zzq.CREATOR);
        reply.recycle();
        return adSize;
    }
}
