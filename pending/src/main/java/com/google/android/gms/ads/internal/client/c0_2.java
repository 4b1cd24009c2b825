/*
 * Binder callback interface with five remote methods: J0 receives a zze error value, and the other
 * four take no arguments.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface c0_2 extends IInterface {
    void J0(zze error) throws RemoteException;

    void a() throws RemoteException;

    void b() throws RemoteException;

    void zzb() throws RemoteException;

    void zzc() throws RemoteException;
}
