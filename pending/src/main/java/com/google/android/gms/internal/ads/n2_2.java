/*
 * Converts a binder to an o2_2. Null yields null, a same-process o2_2 under the offline-utils
 * creator descriptor is returned directly, and any other binder is wrapped in an m2_2 proxy.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class n2_2
        extends b_2
        implements o2_2 {

    public static o2_2 N4(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
        if (iInterface instanceof o2_2) {
            return (o2_2) iInterface;
        }
        return new m2_2(binder);
    }

    protected n2_2() {
        super(null);
    }
}
