/*
 * Binder stub for IFullScreenContentCallback that maps transaction codes 1 to 5 onto the c0_2
 * callbacks and writes an empty success reply.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class FullScreenContentCallbackStub extends com.google.android.gms.internal.ads.b_2 implements c0_2 {
    public FullScreenContentCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    protected final boolean M4(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Only code 1 carries data: a zze parcelable read with zze.CREATOR and passed to J0.
            // Code 3, for example, calls zzc with no arguments read.
            zze error = (zze) com.google.android.gms.internal.ads.c_2.a(parcel, zze.CREATOR);
            com.google.android.gms.internal.ads.c_2.c(parcel);
            J0(error);
        } else if (code == 2) {
            b();
        } else if (code == 3) {
            zzc();
        } else if (code == 4) {
            a();
        } else {
            if (code != 5) {
                return false;
            }
            zzb();
        }
        reply.writeNoException();
        return true;
    }
}
