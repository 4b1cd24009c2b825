/*
 * Turns an IBinder into a j_2. Null stays null, a same-process j_2 registered under the app-open
 * load-callback descriptor is returned as is, and any other binder is wrapped in a new h_2.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public abstract class i_2
        extends b_2
        implements j_2 {

    public static j_2 N4(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
        if (iInterface instanceof j_2) {
            return (j_2) iInterface;
        }
        return new h_2(binder);
    }

    protected i_2() {
        super(null);
    }
}
