/*
 * Captures two FrameLayouts and a context, and offers three r_2 routes to an object built from
 * them. a returns a fallback e1_2, and b calls a Y_2 API with both layouts wrapped. c chooses
 * between a class loaded by name and the broker's local helper, based on a flag read through v_2.
 * The broker field e is read only in c.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.a_2;
import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.internal.ads.D2_2;
import com.google.android.gms.internal.ads.c0_2;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.f0_2;
import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.w3_2;
import com.google.android.gms.internal.ads.x3_2;
import com.google.android.gms.internal.ads.z_2;

final class o_2 extends r_2 {
    final q_2 e;
    final FrameLayout b;
    final FrameLayout c;
    final Context d;

    @Override
    protected final Object a() {
        q_2.o(d, "native_ad_view_delegate");
        return new e1_2();
    }

    @Override
    public final Object b(Y_2 api) throws RemoteException {
        return api.l1(b_2.O4(b),
                b_2.O4(c));
    }

    @Override
    public final Object c() throws RemoteException {
        d0_2 delegate;
        // z_2.b runs with the context before z_2.i is read and the flag is evaluated through v_2.
        z_2.b(d);
        s_2 s = z_2.i;
        // Use the dynamically loaded creator when the flag is on; otherwise the local one.
        if (((Boolean) v_2.c().b(s))) {
            try {
                a_2 contextWrapper = b_2.O4(d);
                a_2 firstWrapper = b_2.O4(b);
                a_2 secondWrapper = b_2.O4(c);
                // Loads the named class through x3_2.a and converts it with f0_2::N4. It then
                // calls V1 with the three wrapped objects and a fixed integer, and converts the
                // returned binder with c0_2.N4.
                delegate = c0_2.N4(((g0_2) x3_2.a(d, "com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl", f0_2::N4)).V1(contextWrapper, firstWrapper, secondWrapper, 223712000));
            } catch (w3_2 | RemoteException | NullPointerException e) {
                q_2.n(this.e, D2_2.b(d));
                q_2.l(this.e).a(e, "ClientApiBroker.createNativeAdViewDelegate");
                delegate = null;
            }
        } else {
            // With the flag off, the broker's helper builds the delegate directly from the context
            // and both layouts.
            delegate = q_2.h(this.e).a(d, b, c);
        }
        return delegate;
    }

    o_2(q_2 broker, FrameLayout firstLayout, FrameLayout secondLayout, Context context) {
        this.e = broker;
        this.b = firstLayout;
        this.c = secondLayout;
        this.d = context;
    }
}
