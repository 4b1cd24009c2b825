/*
 * Singleton converter that maps a raw IBinder to an M_2 for the IAdLoaderBuilderCreator
 * descriptor. A null input gives null, and a same-process M_2 found by queryLocalInterface is
 * returned as is. Any other binder is wrapped in a new M_2 proxy.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.v3_2;

public final class j_2 implements v3_2 {
    @Override
    public final Object b(Object binder) {
        IInterface iInterface;
        if (binder == null) {
            return null;
        }
        iInterface = ((IBinder) binder).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        if (iInterface instanceof M_2) {
            return (M_2) iInterface;
        }
        return new M_2((IBinder) binder);
    }

    public static final j_2 a = new j_2();
    private j_2() {}
}
