/*
 * Service-side stub for IOnPaidEventListener. N4 turns a binder into a w0_2, and M4 unpacks
 * incoming transactions into O3 calls.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.b_2;
import com.google.android.gms.internal.ads.c_2;

public abstract class v0_2 extends b_2 implements w0_2 {
    public v0_2() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    public static w0_2 N4(IBinder iBinder) {
        // A null binder gives null. An object in the same process is returned directly, and
        // otherwise u0_2 proxies the binder.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (queryLocalInterface instanceof w0_2) {
            return (w0_2) queryLocalInterface;
        }
        return new u0_2(iBinder);
    }

    @Override // com.google.android.gms.internal.ads.b_2
    protected final boolean M4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled, and returning false leaves any other code unhandled
        // by this stub.
        if (code != 1) {
            return false;
        }
        zzs event = (zzs) c_2.a(data, zzs.CREATOR);
        c_2.c(data);
        O3(event);
        // Marks success in the reply so that the calling proxy sees no exception.
        reply.writeNoException();
        return true;
    }
}
