/*
 * Client-side proxy for the lite SDK info interface, bound to a remote binder under that
 * descriptor.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class d0_2 extends com.google.android.gms.internal.ads.a_2 implements f0_2 {
    d0_2(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }
}
