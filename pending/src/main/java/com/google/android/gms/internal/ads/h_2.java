/*
 * Binder proxy for j_2 with no methods of its own; it only ties the binder to its descriptor
 * through the base class.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class h_2 extends a_2 implements j_2 {

    h_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
    }
}
