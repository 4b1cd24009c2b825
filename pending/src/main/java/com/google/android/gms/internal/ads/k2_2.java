/*
 * Maps a binder to an l2_2. A null binder returns null, a local l2_2 registered under the
 * offline-utils descriptor is reused, and any other binder gets a new j2_2 proxy.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class k2_2
        extends b_2
        implements l2_2 {

    public static l2_2 N4(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
        if (iInterface instanceof l2_2) {
            return (l2_2) iInterface;
        }
        return new j2_2(binder);
    }

    protected k2_2() {
        super(null);
    }
}
