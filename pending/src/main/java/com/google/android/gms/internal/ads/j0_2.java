/*
 * Client-side proxy over an IBinder for the native custom template ad descriptor, the same string
 * k0_2.N4 queries before constructing this class. Each method builds a request parcel, passes it
 * to N4 with its own integer (10, 9 or 4), reads one value from the reply and recycles the reply
 * before returning.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class j0_2
        extends a_2
        implements l0_2 {

    j0_2(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    @Override
    public final boolean P(IObjectWrapper wrapper) throws RemoteException {
        Parcel data = this.M4();
        c_2.g(data, wrapper);
        Parcel reply = this.N4(10, data);
        boolean result = c_2.h(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper zzh() throws RemoteException {
        Parcel reply = this.N4(9, this.M4());
        // A null binder in the reply yields null from asInterface.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final String zzi() throws RemoteException {
        Parcel reply = this.N4(4, this.M4());
        String result = reply.readString();
        reply.recycle();
        return result;
    }
}
