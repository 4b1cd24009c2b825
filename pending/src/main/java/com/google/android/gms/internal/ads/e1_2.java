/*
 * Binder proxy with no methods of its own; it only ties the binder to its descriptor through the
 * base class.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class e1_2 extends a_2 implements g1_2 {

    e1_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback");
    }
}
