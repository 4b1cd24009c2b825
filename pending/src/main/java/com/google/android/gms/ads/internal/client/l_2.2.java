/*
 * Singleton converter that maps a raw IBinder to a j0_2 for the IMobileAdsSettingManagerCreator
 * descriptor. A null input gives null, and a local j0_2 from queryLocalInterface is returned
 * directly. Any other binder is wrapped in a new j0_2 proxy.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.v3_2;

public final class l_2 implements v3_2 {
    @Override
    public final Object b(Object binder) {
        IInterface iInterface;
        if (binder == null) {
            return null;
        }
        iInterface = ((IBinder) binder).queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
        if (iInterface instanceof j0_2) {
            return (j0_2) iInterface;
        }
        return new j0_2((IBinder) binder);
    }

    public static final l_2 a = new l_2();
    private l_2() {}
}
