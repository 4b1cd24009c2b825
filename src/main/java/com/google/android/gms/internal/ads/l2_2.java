/*
 * Offline-utils calls, none of which returns a value; they come from k2_2.N4 or m2_2.c1 as a
 * same-process object or a j2_2 proxy.
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface l2_2 extends IInterface {
    void D2(IObjectWrapper wrapper, String name, String value) throws RemoteException;

    void b() throws RemoteException;

    void d0(Intent intent) throws RemoteException;
}
