/*
 * Binder interface of factory methods, each taking a dynamic a_2 wrapper and returning a remote
 * object for one ad feature; every method can throw RemoteException. AdOverlayCreationTask.b calls
 * createAdOverlay with a wrapper of its activity.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.S2_2;
import com.google.android.gms.internal.ads.l2_2;
import com.google.android.gms.internal.ads.s2_2;

public interface ClientApi extends IInterface {
    s2_2 createAdOverlay(com.google.android.gms.dynamic.a_2 wrapper) throws RemoteException;

    /**
     * Most factories also take an int version; only createAdOverlay and createNativeAdViewDelegate
     * take none.
     */
    L_2 createAdLoaderBuilder(com.google.android.gms.dynamic.a_2 wrapper, String text, com.google.android.gms.internal.ads.p1_2 params, int version) throws RemoteException;

    /**
     * createAdManager, createBannerAdManager and createRewardedAdManager share the return type P_2
     * and take a zzq plus a string; only the last two also take p1_2 params.
     */
    P_2 createAdManager(com.google.android.gms.dynamic.a_2 wrapper, zzq value, String text, int version) throws RemoteException;

    P_2 createBannerAdManager(com.google.android.gms.dynamic.a_2 wrapper, zzq value, String text, com.google.android.gms.internal.ads.p1_2 params, int version) throws RemoteException;

    y0_2 createAdViewDelegate(com.google.android.gms.dynamic.a_2 wrapper, com.google.android.gms.internal.ads.p1_2 params, int version) throws RemoteException;

    P_2 createRewardedAdManager(com.google.android.gms.dynamic.a_2 wrapper, zzq value, String text, com.google.android.gms.internal.ads.p1_2 params, int version) throws RemoteException;

    S2_2 createSearchAdManager(com.google.android.gms.dynamic.a_2 wrapper, String text, com.google.android.gms.internal.ads.p1_2 params, int version) throws RemoteException;

    i0_2 createMobileAdsSettings(com.google.android.gms.dynamic.a_2 wrapper, int version) throws RemoteException;

    /**
     * The only factory that takes two wrappers.
     */
    com.google.android.gms.internal.ads.d0_2 createNativeAdViewDelegate(com.google.android.gms.dynamic.a_2 wrapper, com.google.android.gms.dynamic.a_2 secondWrapper) throws RemoteException;

    l2_2 createInAppPurchaseManager(com.google.android.gms.dynamic.a_2 wrapper, com.google.android.gms.internal.ads.p1_2 params, int version) throws RemoteException;
}
