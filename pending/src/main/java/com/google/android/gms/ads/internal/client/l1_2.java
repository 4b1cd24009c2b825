/*
 * Adapts an e_2 delegate to the G0_2 callback shape. e1 unwraps the callback from its dynamic
 * wrapper with b_2.N4, casts it to Runnable, and returns the delegate's shouldDelayBannerRendering
 * answer.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.e_2;
import com.google.android.gms.dynamic.a_2;
import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.internal.ads.G0_2;

public final class l1_2 extends G0_2 {
    private final e_2 a;

    public l1_2(e_2 delegate) {
        this.a = delegate;
    }

    @Override
    public final boolean e1(a_2 callbackWrapper) throws RemoteException {
        return a.shouldDelayBannerRendering((Runnable) b_2.N4(callbackWrapper));
    }
}
