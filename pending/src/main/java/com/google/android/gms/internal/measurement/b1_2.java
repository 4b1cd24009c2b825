/*
 * Task that, when a() runs, reports the stored Activity as started to the object returned by
 * j1_2.A for the registration, wrapping the activity with ObjectWrapper and passing the inherited
 * field b.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class b1_2 extends X0_2 {
    final Activity s;
    final i1_2 t;

    b1_2(i1_2 registration, Activity activity) {
        super(registration.a, true);
        this.t = registration;
        this.s = activity;
    }

    @Override
    final void a() throws RemoteException {
        // checkNotNull throws NullPointerException when j1_2.A returns null, so the callback is
        // never made on a missing target.
        Preconditions.checkNotNull(j1_2.A(this.t.a)).onActivityStarted(ObjectWrapper.wrap(this.s), this.b);
    }
}
