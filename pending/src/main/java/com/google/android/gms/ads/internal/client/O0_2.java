/*
 * Runnable that captures a service, a Context and a callback, and on run calls the service's k
 * with the context, null and the callback. The String constructor argument is not kept, so k
 * always gets null as its second argument.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class O0_2 implements Runnable {
    public final S0_2 a;
    public final Context b;
    public final Of.c_2 q;

    public O0_2(S0_2 mobileAdsService, Context context, String str, Of.c_2 initCallback) {
        this.a = mobileAdsService;
        this.b = context;
        this.q = initCallback;
    }

    @Override
    public final void run() {
        S0_2 mobileAdsService = this.a;
        Context context = this.b;
        mobileAdsService.k(context, null, this.q);
    }
}
