/*
 * Builds an S2_2 for an ad unit by wrapping the context, getting a creator service from x3_2.a and
 * asking it for a binder. That binder becomes the local object or a Q2_2 proxy. A w3_2 or
 * RemoteException is logged and gives null.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class e3_2 {

    public static final S2_2 a(Context context, String adUnitId, p1_2 adRequestParams) {
        S2_2 rewardedAd;
        com.google.android.gms.dynamic.a_2 iObjectWrapper = com.google.android.gms.dynamic.b_2.O4(context);
        try {
            W2_2 rewardedAdCreatorService = (W2_2) x3_2.a(context, "com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl", d3_2.a);
            IBinder rewardedAdBinder = rewardedAdCreatorService.P4(iObjectWrapper, adUnitId, adRequestParams, 223712000);
            // A null binder from the creator yields null rather than an error.
            if (rewardedAdBinder == null) {
                rewardedAd = null;
            } else {
                IInterface iInterface = rewardedAdBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
                // queryLocalInterface returns null for a remote binder, so the check fails and a
                // proxy wraps it.
                if (iInterface instanceof S2_2) {
                    rewardedAd = (S2_2) iInterface;
                } else {
                    rewardedAd = new Q2_2(rewardedAdBinder);
                }
            }
        } catch (w3_2 | RemoteException e) {
            t3_2.i("#007 Could not call remote method.", e);
            return null;
        }
        return rewardedAd;
    }
}
