/*
 * Binder proxy for ICorrelationIdProvider, built only inside this package; it adds no methods of
 * its own.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class CorrelationIdProviderProxy extends com.google.android.gms.internal.ads.a_2 {
    CorrelationIdProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
