/*
 * Captures a context, a zzq size, an ad unit string and a p1_2 request, and offers three r_2
 * routes to an object built from them: a fallback b1_2 from a, a call through a Y_2 API from b,
 * and a call through the broker's helper from c.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.internal.ads.p1_2;

final class i_2 extends r_2 {
    final q_2 f;
    final Context b;
    final zzq c;
    final String d;

    final p1_2 e;

    @Override
    public final Object a() {
        q_2.o(b, "interstitial");
        return new b1_2();
    }

    @Override
    public final Object b(Y_2 api) throws RemoteException {
        // The context is wrapped with b_2.O4 before the call, and the trailing integer is a fixed
        // literal rather than a field.
        return api.I2(b_2.O4(b), c, d,
                e, 223712000);
    }

    @Override
    public final Object c() throws RemoteException {
        // The final argument 2 is a fixed literal passed to the broker's helper.
        return q_2.b(f).a(b, c, d,
                e, 2);
    }

    i_2(q_2 broker, Context context, zzq adSize, String adUnitId, p1_2 adRequest) {
        this.f = broker;
        this.b = context;
        this.c = adSize;
        this.d = adUnitId;
        this.e = adRequest;
    }
}
