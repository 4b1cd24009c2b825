/*
 * Declares the ad overlay operations. q2_2 implements them by sending transaction codes 1 to 14,
 * and r2_2 resolves a binder to an implementation.
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface s2_2 extends IInterface {
    void m3(int i, int i2, Intent intent) throws RemoteException;

    void Y(com.google.android.gms.dynamic.a_2 iObjectWrapper) throws RemoteException;

    boolean y() throws RemoteException;

    void G1(Bundle bundle) throws RemoteException;

    void zzh() throws RemoteException;

    void o() throws RemoteException;

    void i() throws RemoteException;

    void e() throws RemoteException;

    void v() throws RemoteException;

    /**
     * Through q2_2, the passed bundle may be filled in place from the reply.
     */
    void c0(Bundle bundle) throws RemoteException;

    void g() throws RemoteException;

    void f() throws RemoteException;

    void p() throws RemoteException;

    void q() throws RemoteException;
}
