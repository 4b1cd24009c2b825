/*
 * Binder proxy bound to the IOnAdInspectorClosedListener descriptor, with no transactions declared
 * here.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class o0_2 extends com.google.android.gms.internal.ads.a_2 implements q0_2 {
    o0_2(IBinder delegate) {
        super(delegate, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }
}
