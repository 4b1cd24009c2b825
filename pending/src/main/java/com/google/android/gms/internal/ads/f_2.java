/*
 * Binder interface with one call, D1; d_2 implements it as a proxy and e_2 as an abstract base.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface f_2 extends IInterface {
    public abstract void D1(com.google.android.gms.dynamic.a_2 bundle, String str) throws RemoteException;
}
