/*
 * Captures a context, an ad unit string and a p1_2 request, and offers three r_2 routes to an
 * object. a returns a fallback h1_2, b makes a Y_2 API call, and c calls e3_2.a directly.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.internal.ads.e3_2;
import com.google.android.gms.internal.ads.p1_2;

final class p_2 extends r_2 {
    final Context b;
    final String c;
    final p1_2 d;

    @Override
    protected final Object a() {
        q_2.o(b, "rewarded");
        return new h1_2();
    }

    @Override
    public final Object b(Y_2 api) throws RemoteException {
        // The context is wrapped by b_2.O4 for the call, and the trailing integer is a fixed
        // literal.
        return api.m0(b_2.O4(b), c,
                d, 223712000);
    }

    @Override
    public final Object c() throws RemoteException {
        return e3_2.a(b, c, d);
    }

    p_2(q_2 broker, Context context, String adUnitId, p1_2 adRequest) {
        this.b = context;
        this.c = adUnitId;
        this.d = adRequest;
    }
}
