/*
 * Declares the mediation adapter operations that q1_2 dispatches incoming transactions to. Each
 * method corresponds to one transaction code there, and its parameter order matches the order q1_2
 * reads the values from the parcel.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.List;

public interface r1_2 extends IInterface {
    void G() throws RemoteException;

    Bundle zzg() throws RemoteException;

    zzbxw k() throws RemoteException;

    com.google.android.gms.dynamic.a_2 f() throws RemoteException;

    Bundle a() throws RemoteException;

    z1_2 zzk() throws RemoteException;

    w1_2 zzj() throws RemoteException;

    l0_2 zzi() throws RemoteException;

    zzbxw e() throws RemoteException;

    com.google.android.gms.ads.internal.client.E0_2 zzh() throws RemoteException;

    Bundle b() throws RemoteException;

    /**
     * Called for code 23 with a string list.
     */
    void k0(com.google.android.gms.dynamic.a_2 iObjectWrapper, L2_2 adapterCallback, List list) throws RemoteException;

    /**
     * Called for code 31; list holds zzbsg elements built from the parcel.
     */
    void F0(com.google.android.gms.dynamic.a_2 iObjectWrapper, W0_2 initializationListener, List list) throws RemoteException;

    /**
     * Its result is the boolean q1_2 writes back for code 13.
     */
    boolean Z2() throws RemoteException;

    /**
     * Called for code 1. mediationAdapterListener is null when the sender passed no listener
     * binder.
     */
    void z0(com.google.android.gms.dynamic.a_2 iObjectWrapper, zzq size, zzl request, String str, u1_2 mediationAdapterListener) throws RemoteException;

    /**
     * Called for code 6; s4 has the same parameters and is called for code 35.
     */
    void S2(com.google.android.gms.dynamic.a_2 iObjectWrapper, zzq size, zzl request, String str, String str2, u1_2 mediationAdapterListener) throws RemoteException;

    void s4(com.google.android.gms.dynamic.a_2 iObjectWrapper, zzq size, zzl request, String str, String str2, u1_2 mediationAdapterListener) throws RemoteException;

    void C3(com.google.android.gms.dynamic.a_2 iObjectWrapper, zzl request, String str, u1_2 mediationAdapterListener) throws RemoteException;

    void N1(zzl request, String str) throws RemoteException;

    /**
     * Called for code 14. list holds strings and is null when the sender wrote a null list.
     */
    void a3(com.google.android.gms.dynamic.a_2 iObjectWrapper, zzl request, String str, String str2, u1_2 mediationAdapterListener, zzblw adOptions, List list) throws RemoteException;

    /**
     * Called for code 10; adapterCallback comes from K2_2.N4 rather than the listener lookup.
     */
    void x2(com.google.android.gms.dynamic.a_2 iObjectWrapper, zzl request, String str, L2_2 adapterCallback, String str2) throws RemoteException;

    void A2(zzl request, String str, String str2) throws RemoteException;

    void u4(com.google.android.gms.dynamic.a_2 iObjectWrapper, zzl request, String str, u1_2 mediationAdapterListener) throws RemoteException;

    void g1(com.google.android.gms.dynamic.a_2 iObjectWrapper, zzl request, String str, String str2, u1_2 mediationAdapterListener) throws RemoteException;

    void C2(com.google.android.gms.dynamic.a_2 iObjectWrapper) throws RemoteException;

    void G3(com.google.android.gms.dynamic.a_2 iObjectWrapper) throws RemoteException;

    void g() throws RemoteException;

    void L() throws RemoteException;

    void Q3(com.google.android.gms.dynamic.a_2 iObjectWrapper) throws RemoteException;

    /**
     * Called for code 25 with the one boolean read from the parcel.
     */
    void m1(boolean enabled) throws RemoteException;

    void y() throws RemoteException;

    void r3(com.google.android.gms.dynamic.a_2 iObjectWrapper, zzl request, String str, u1_2 mediationAdapterListener) throws RemoteException;

    void N() throws RemoteException;
}
