/*
 * Declares the IAdLoaderBuilder calls that K_2 dispatches to, one per transaction code: a is 1, T1
 * is 2, r0 is 3, Y3 is 4, n1 is 5, u1 is 6, a2 is 7, n3 is 8, C4 is 9, W3 is 10, S1 is 13, W0 is
 * 14 and F4 is 15. Adding a method means adding a case in K_2 with the same code the caller uses.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.B0_2;
import com.google.android.gms.internal.ads.E0_2;
import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.p0_2;
import com.google.android.gms.internal.ads.s0_2;
import com.google.android.gms.internal.ads.v0_2;
import com.google.android.gms.internal.ads.y0_2;
import com.google.android.gms.internal.ads.zzblw;
import com.google.android.gms.internal.ads.zzbsi;

public interface L_2 extends IInterface {
    /**
     * Only a returns a value; K_2 writes it into the reply after the no-exception header.
     */
    I_2 a() throws RemoteException;

    void a2(Z_2 correlationIdProviderProxy) throws RemoteException;

    void n3(B0_2 iAdSizeListener, zzq adSize) throws RemoteException;

    void n1(String str, y0_2 iNativeAdListener, v0_2 iNativeAdListenerTwo) throws RemoteException;

    void S1(zzbsi options) throws RemoteException;

    void W0(g1_2 instreamAdLoadCallback) throws RemoteException;

    void W3(E0_2 iOnVideoListener) throws RemoteException;

    void F4(AdManagerAdViewOptions adManagerAdViewOptions) throws RemoteException;

    void C4(PublisherAdViewOptions publisherAdViewOptions) throws RemoteException;

    void r0(p0_2 iNativeCallback) throws RemoteException;

    void Y3(s0_2 onContentAdLoadedListener) throws RemoteException;

    void T1(C_2 adListener) throws RemoteException;

    void u1(zzblw adOptions) throws RemoteException;
}
