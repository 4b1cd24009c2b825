/*
 * Resolves an IBinder to an l0_2. Null gives null, a same-process l0_2 found under the native
 * custom template ad descriptor is returned directly, and anything else is wrapped in a j0_2
 * proxy.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class k0_2
        extends b_2
        implements l0_2 {

    public static l0_2 N4(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
        if (iInterface instanceof l0_2) {
            return (l0_2) iInterface;
        }
        return new j0_2(binder);
    }

    protected k0_2() {
        super(null);
    }
}
