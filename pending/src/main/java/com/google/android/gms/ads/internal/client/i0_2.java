/*
 * Binder interface of the mobile ads settings manager, with seventeen methods that match
 * transaction codes 1 to 17 in h0_2.M4. zzk triggers initialization. a, b, n and zzg are queries.
 * R1 registers the callback that d1_2 notifies after zzk. The remaining methods return nothing.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface i0_2 extends IInterface {
    void zzk() throws RemoteException;

    float a() throws RemoteException;

    String b() throws RemoteException;

    boolean n() throws RemoteException;

    void G0(q0_2 listener) throws RemoteException;

    void T(boolean z) throws RemoteException;

    void zzi() throws RemoteException;

    void D3(float f) throws RemoteException;

    void K3(String str) throws RemoteException;

    void L4(boolean z) throws RemoteException;

    List zzg() throws RemoteException;

    void T3(IObjectWrapper wrapper, String str) throws RemoteException;

    void f1(String str, IObjectWrapper wrapper) throws RemoteException;

    void j2(com.google.android.gms.internal.ads.p1_2 adapterCreator) throws RemoteException;

    void M3(zzff settings) throws RemoteException;

    void zzr(String str) throws RemoteException;

    void R1(com.google.android.gms.internal.ads.Z0_2 callback) throws RemoteException;
}
