/*
 * Server-side base for the lite SDK info binder interface. asInterface gives callers a
 * same-process f0_2 when one is registered, or else a d0_2 proxy. M4 decodes incoming transaction
 * codes, calls the matching method and writes its result to the reply. Subclasses supply
 * getLiteSdkVersion and getAdapterCreator.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class e0_2 extends com.google.android.gms.internal.ads.b_2 implements f0_2 {
    public e0_2() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    public static f0_2 asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (queryLocalInterface instanceof f0_2) {
            return (f0_2) queryLocalInterface;
        }
        return new d0_2(binder);
    }

    @Override
    protected final boolean M4(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Code 1 returns the version parcelable and code 2 the adapter creator binder. Each writes
        // the no-exception marker before the payload, so the reader sees them in that order. Any
        // other code returns false to report that it was not handled here.
        switch (code) {
            case 1:
                zzen liteSdkVersion = getLiteSdkVersion();
                reply.writeNoException();
                com.google.android.gms.internal.ads.c_2.f(reply, liteSdkVersion);
                break;
            case 2:
                com.google.android.gms.internal.ads.p1_2 adapterCreator = getAdapterCreator();
                reply.writeNoException();
                com.google.android.gms.internal.ads.c_2.g(reply, adapterCreator);
                break;
            default:
                return false;
        }
        return true;
    }
}
