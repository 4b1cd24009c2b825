/*
 * Task that produces an ad overlay for one activity by three routes: a() calls q_2.o with the
 * activity and "ad_overlay", b() asks a ClientApi, and c() builds the overlay locally.
 */
package com.google.android.gms.ads.internal.client;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.D2_2;
import com.google.android.gms.internal.ads.r2_2;
import com.google.android.gms.internal.ads.s2_2;
import com.google.android.gms.internal.ads.u2_2;
import com.google.android.gms.internal.ads.v2_2;
import com.google.android.gms.internal.ads.w3_2;
import com.google.android.gms.internal.ads.x3_2;

final class AdOverlayCreationTask extends r_2 {
    final q_2 broker;
    final Activity activity;

    AdOverlayCreationTask(q_2 broker, Activity activity) {
        this.broker = broker;
        this.activity = activity;
    }

    @Override
    protected final Object a() {
        q_2.o(this.activity, "ad_overlay");
        return null;
    }

    @Override
    public final Object b(ClientApi clientApi) throws RemoteException {
        return clientApi.createAdOverlay(com.google.android.gms.dynamic.b_2.O4(this.activity));
    }

    @Override
    public final Object c() throws RemoteException {
        com.google.android.gms.internal.ads.z_2.b(this.activity);
        s2_2 adOverlay = null;
        // The flag picks the local route. When it is true, the creator is loaded by class name
        // through x3_2.a and given the wrapped activity. When it is false, the broker's q_2.j
        // object creates the overlay directly.
        if ((Boolean) v_2.c().b(com.google.android.gms.internal.ads.z_2.i)) {
            try {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.b_2.O4(this.activity);
                adOverlay = r2_2.N4(((v2_2) x3_2.a(this.activity, "com.google.android.gms.ads.ChimeraAdOverlayCreatorImpl", u2_2::N4))
                        .zze(wrapper));
            } catch (w3_2 | RemoteException | NullPointerException e) {
                q_2.n(this.broker, D2_2.b(this.activity.getApplicationContext()));
                q_2.l(this.broker).a(e, "ClientApiBroker.createAdOverlay");
                return null;
            }
        } else {
            adOverlay = q_2.j(this.broker).a(this.activity);
        }
        return adOverlay;
    }
}
