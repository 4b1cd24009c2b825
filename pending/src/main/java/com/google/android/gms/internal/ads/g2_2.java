/*
 * When a response arrives, forwards its d() value to the held V1_2 through h and logs a
 * RemoteException rather than throwing it.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

final class g2_2 implements Qf.d_2 {
    final V1_2 a;
    final u1_2 b;

    g2_2(h2_2 adLoaderHost, V1_2 interstitialAdHolder, u1_2 responseCallback) {
        this.a = interstitialAdHolder;
        this.b = responseCallback;
    }

    @Override
    public final void a(com.google.android.gms.ads.a_2 adResponse) {
        try {
            this.a.h(adResponse.d());
        } catch (RemoteException e) {
            // The failure is logged with an empty message and the callback returns normally.
            t3_2.e("", e);
        }
    }
}
