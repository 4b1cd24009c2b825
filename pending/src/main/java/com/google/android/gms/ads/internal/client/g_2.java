/*
 * Builds a banner ad manager by one of three paths. b calls Y2 on a Y_2 client API with the size,
 * ad unit id and adapter creator. c delegates to the broker's factory from q_2.b with the trailing
 * argument 1. a records the fallback under "banner" and returns a new b1_2.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

final class g_2 extends r_2 {
    /**
     * The broker is kept only so that c can reach its factory through q_2.b.
     */
    final q_2 f;
    final Context b;
    final zzq c;
    final String d;
    final com.google.android.gms.internal.ads.p1_2 e;

    g_2(q_2 clientApiBroker, Context context, zzq adSize, String adUnitId, com.google.android.gms.internal.ads.p1_2 adapterCreator) {
        super();
        this.f = clientApiBroker;
        this.b = context;
        this.c = adSize;
        this.d = adUnitId;
        this.e = adapterCreator;
    }

    @Override
    public final Object b(Y_2 clientApi) throws RemoteException {
        IObjectWrapper wrap = ObjectWrapper.wrap(this.b);
        return clientApi.Y2(wrap, this.c, this.d, this.e, 223712000);
    }

    @Override
    public final Object a() {
        q_2.o(this.b, "banner");
        return new b1_2();
    }

    @Override
    public final Object c() throws RemoteException {
        // h_2 passes 3 in this last position and no adapter creator. The trailing argument is
        // therefore what separates the two requests in the shared factory.
        return q_2.b(this.f).a(this.b, this.c, this.d, this.e, 1);
    }
}
