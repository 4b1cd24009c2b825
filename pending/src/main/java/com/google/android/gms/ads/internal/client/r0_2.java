/*
 * Binder proxy bound to the IOnAdMetadataChangedListener descriptor, with no transactions declared
 * here.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class r0_2 extends com.google.android.gms.internal.ads.a_2 implements t0_2 {
    r0_2(IBinder delegate) {
        super(delegate, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }
}
