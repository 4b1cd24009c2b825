/*
 * Binder proxy for the IMuteThisAdReason descriptor. Its a() sends transaction code 1 with the
 * argument Parcel from M4 and returns the string read from the reply, recycling the reply
 * afterwards.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class k0_2 extends com.google.android.gms.internal.ads.a_2 implements m0_2 {
    k0_2(IBinder delegate) {
        super(delegate, "com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override
    public final String a() throws RemoteException {
        Parcel reply = N4(1, M4());
        String reason = reply.readString();
        reply.recycle();
        return reason;
    }
}
