/*
 * Builds an out-of-context tester object by one of three paths. b asks a supplied Y_2 client API.
 * c loads a dynamite creator by class name and calls it. a is the fallback: it records the failure
 * under "out_of_context_tester" and returns null. Both b and c first initialize z_2 with the
 * context and return null unless the flag z_2.h reads true.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.D2_2;
import com.google.android.gms.internal.ads.w3_2;
import com.google.android.gms.internal.ads.x3_2;

final class d_2 extends r_2 {
    final Context b;
    /**
     * The adapter creator is forwarded to whichever path builds the tester.
     */
    final com.google.android.gms.internal.ads.p1_2 c;

    /**
     * The broker argument is not stored; only the context and the adapter creator are kept.
     */
    d_2(q_2 clientApiBroker, Context context, com.google.android.gms.internal.ads.p1_2 adapterCreator) {
        super();
        this.b = context;
        this.c = adapterCreator;
    }

    @Override
    public final Object b(Y_2 clientApi) throws RemoteException {
        IObjectWrapper wrap = ObjectWrapper.wrap(this.b);
        // Initializes z_2 with the context before the flag lookup below reads from it.
        com.google.android.gms.internal.ads.z_2.b(this.b);
        if (((Boolean) v_2.c().b(com.google.android.gms.internal.ads.z_2.h)).booleanValue()) {
            return clientApi.N0(wrap, this.c, 223712000);
        }
        return null;
    }

    @Override
    protected final Object a() {
        q_2.o(this.b, "out_of_context_tester");
        return null;
    }

    @Override
    public final Object c() throws RemoteException {
        IObjectWrapper wrap = ObjectWrapper.wrap(this.b);
        com.google.android.gms.internal.ads.z_2.b(this.b);
        if (((Boolean) v_2.c().b(com.google.android.gms.internal.ads.z_2.h)).booleanValue()) {
            try {
                // c_2.a converts the loaded binder into a z0_2. A load failure, a remote error or
                // a null creator is reported to D2_2 under this method's tag, and the method then
                // returns null.
                z0_2 creator = (z0_2) x3_2.a(this.b, "com.google.android.gms.ads.DynamiteOutOfContextTesterCreatorImpl", c_2.a);
                return creator.P4(wrap, this.c, 223712000);
            } catch (w3_2 | RemoteException | NullPointerException e) {
                D2_2.b(this.b).a(e, "ClientApiBroker.getOutOfContextTester");
            }
        }
        return null;
    }
}
