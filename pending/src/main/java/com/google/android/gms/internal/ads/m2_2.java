/*
 * Proxy for the offline-utils creator descriptor, the one n2_2.N4 queries. c1 writes the wrapper,
 * the adapter creator and a fixed integer, passes the parcel to N4 with 1, and turns the returned
 * binder into an l2_2 the same way k2_2.N4 does.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class m2_2
        extends a_2
        implements o2_2 {

    m2_2(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
    }

    @Override
    public final l2_2 c1(IObjectWrapper wrapper, p1_2 adapterCreator, int version) throws RemoteException {
        Parcel data = this.M4();
        c_2.g(data, wrapper);
        c_2.g(data, adapterCreator);
        data.writeInt(223712000);
        Parcel reply = this.N4(1, data);
        IBinder binder = reply.readStrongBinder();
        Object result = null;
        // No binder in the reply means no l2_2, but the reply is still recycled before returning
        // null.
        if (binder == null) {
            reply.recycle();
            return ((l2_2) result);
        }

        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
        if (!(iInterface instanceof l2_2)) {
            result = new j2_2(binder);
        }
        else {
            result = ((l2_2) iInterface);
        }

        reply.recycle();
        return ((l2_2) result);
    }
}
