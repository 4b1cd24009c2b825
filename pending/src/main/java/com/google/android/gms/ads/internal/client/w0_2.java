/*
 * Binder interface whose single call, O3, delivers a zzs paid event.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface w0_2 extends IInterface {
    void O3(zzs event) throws RemoteException;
}
