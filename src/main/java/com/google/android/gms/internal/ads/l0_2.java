/*
 * Calls on a native custom template ad; j0_2 implements them over an IBinder, and m0_2 uses all
 * three.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface l0_2 extends IInterface {
    boolean P(IObjectWrapper wrapper) throws RemoteException;

    IObjectWrapper zzh() throws RemoteException;

    String zzi() throws RemoteException;
}
