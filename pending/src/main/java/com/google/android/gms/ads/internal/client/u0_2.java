/*
 * Client-side proxy that sends calls through the binder under the IOnPaidEventListener descriptor.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class u0_2 extends com.google.android.gms.internal.ads.a_2 implements w0_2 {
    u0_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }
}
