/*
 * Binder proxy for IFullScreenContentCallback, built only inside this package, that exposes c0_2
 * and adds no methods of its own.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class FullScreenContentCallbackProxy extends com.google.android.gms.internal.ads.a_2 implements c0_2 {
    FullScreenContentCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }
}
