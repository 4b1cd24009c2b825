/*
 * Turns a raw binder object into a z0_2 out-of-context tester creator. d_2 passes it to x3_2.a as
 * the conversion step when it loads that creator.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.v3_2;

public final class c_2 implements v3_2 {
    /**
     * This is the single shared instance, and the private constructor prevents any others.
     */
    public static final c_2 a = new c_2();

    @Override
    public final Object b(Object o) {
        z0_2 creator;
        if (o == null) {
            creator = null;
        } else {
            // A same-process z0_2 registered under this descriptor is returned directly. Any other
            // binder is wrapped in a new z0_2 proxy, and a null input yields null.
            IInterface queryLocalInterface = ((IBinder) o).queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
            if (queryLocalInterface instanceof z0_2) {
                creator = (z0_2) queryLocalInterface;
            } else {
                creator = new z0_2((IBinder) o);
            }
        }
        return creator;
    }

    private c_2() {}
}
