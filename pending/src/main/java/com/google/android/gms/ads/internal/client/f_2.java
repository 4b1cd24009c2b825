/*
 * Builds an offline utilities object by one of three paths. b calls q4 on a supplied Y_2 client
 * API. c loads the dynamite creator by class name and calls c1. a returns null without recording
 * anything. Unlike d_2, neither b nor c checks a flag first.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.n2_2;
import com.google.android.gms.internal.ads.o2_2;
import com.google.android.gms.internal.ads.w3_2;
import com.google.android.gms.internal.ads.x3_2;

final class f_2 extends r_2 {
    final Context b;
    final com.google.android.gms.internal.ads.p1_2 c;

    /**
     * The broker argument is unused; only the context and the adapter creator are kept.
     */
    f_2(q_2 clientApiBroker, Context context, com.google.android.gms.internal.ads.p1_2 adapterCreator) {
        super();
        this.b = context;
        this.c = adapterCreator;
    }

    @Override
    public final Object b(Y_2 clientApi) throws RemoteException {
        return clientApi.q4(ObjectWrapper.wrap(this.b), this.c, 223712000);
    }

    @Override
    protected final Object a() {
        return null;
    }

    @Override
    public final Object c() throws RemoteException {
        IObjectWrapper wrap = ObjectWrapper.wrap(this.b);
        try {
            // n2_2::N4 converts the loaded binder into the o2_2 creator. Load failures, remote
            // errors and a null creator all fall through to the null return.
            o2_2 creator = (o2_2) x3_2.a(this.b, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl", n2_2::N4);
            return creator.c1(wrap, this.c, 223712000);
        } catch (w3_2 | RemoteException | NullPointerException e) {
            // failures are ignored and yield no result
        }
        return null;
    }
}
