/*
 * Builds a search ad manager in the same shape as g_2, but without an adapter creator. b calls B3
 * on a Y_2 client API. c delegates to the broker's factory with a null creator and the trailing
 * argument 3. a records the fallback under "search" and returns a new b1_2.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

final class h_2 extends r_2 {
    final q_2 e;
    final Context b;
    final zzq c;
    final String d;

    h_2(q_2 clientApiBroker, Context context, zzq adSize, String adUnitId) {
        super();
        this.e = clientApiBroker;
        this.b = context;
        this.c = adSize;
        this.d = adUnitId;
    }

    @Override
    public final Object b(Y_2 clientApi) throws RemoteException {
        IObjectWrapper wrap = ObjectWrapper.wrap(this.b);
        return clientApi.B3(wrap, this.c, this.d, 223712000);
    }

    @Override
    public final Object a() {
        q_2.o(this.b, "search");
        return new b1_2();
    }

    @Override
    public final Object c() throws RemoteException {
        // Passing null for the creator and 3 as the last argument separates this request from the
        // banner request in g_2, which passes 1.
        return q_2.b(this.e).a(this.b, this.c, this.d, null, 3);
    }
}
