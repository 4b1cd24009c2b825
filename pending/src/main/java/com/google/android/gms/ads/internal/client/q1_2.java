/*
 * Singleton converter that maps a raw IBinder to a Q_2 for the IAdManagerCreator descriptor. A
 * null input gives null, and a local Q_2 from queryLocalInterface is returned directly. Any other
 * binder is wrapped in a new Q_2 proxy.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.v3_2;

public final class q1_2 implements v3_2 {
    @Override
    public final Object b(Object binder) {
        IInterface iInterface;
        if (binder == null) {
            return null;
        }
        iInterface = ((IBinder) binder).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
        if (iInterface instanceof Q_2) {
            return (Q_2) iInterface;
        }
        return new Q_2((IBinder) binder);
    }

    public static final q1_2 a = new q1_2();
    private q1_2() {}
}
