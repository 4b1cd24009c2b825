/*
 * Binder stub for IAppEventListener: asAppEventListener turns a binder into an AppEventListener,
 * and incoming transaction code 1 is unpacked into onAppEvent.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppEventListenerStub extends com.google.android.gms.internal.ads.b_2 implements AppEventListener {
    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    public static AppEventListener asAppEventListener(IBinder binder) {
        // A binder from the same process yields its local object directly; any other binder is
        // wrapped in a U_2.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
        return queryLocalInterface instanceof AppEventListener ? (AppEventListener) queryLocalInterface : new U_2(binder);
    }

    @Override
    protected final boolean M4(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The two strings are read in the order the caller wrote them, name then data. Any other
        // code returns false with no reply written.
        String name = parcel.readString();
        String data = parcel.readString();
        com.google.android.gms.internal.ads.c_2.c(parcel);
        onAppEvent(name, data);
        reply.writeNoException();
        return true;
    }
}
