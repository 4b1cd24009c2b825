/*
 * Proxy bound to the adapter-creator descriptor; it adds nothing of its own beyond the
 * constructor.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class n1_2
        extends a_2
        implements p1_2 {

    n1_2(IBinder binder) {
        super(binder,
            "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }
}
