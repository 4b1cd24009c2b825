/*
 * Binder interface whose V1 takes three wrapped objects and an int and returns a binder; e0_2 is
 * its proxy and f0_2 converts binders to it.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface g0_2 extends IInterface {
    public abstract IBinder V1(com.google.android.gms.dynamic.a_2 context, com.google.android.gms.dynamic.a_2 nativeAdOptions, com.google.android.gms.dynamic.a_2 adListener, int version) throws RemoteException;
}
