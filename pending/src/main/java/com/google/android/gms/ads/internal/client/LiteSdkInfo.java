/*
 * Returns fixed values: each getAdapterCreator call creates a new m1_2, and getLiteSdkVersion
 * builds a zzen from constants; the constructor does not keep its Context.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.ads.m1_2;
import com.google.android.gms.internal.ads.p1_2;

@KeepForSdk
public class LiteSdkInfo extends e0_2 {
    public LiteSdkInfo(Context context) {
    }

    @Override
    public p1_2 getAdapterCreator() {
        return new m1_2();
    }

    @Override
    public zzen getLiteSdkVersion() {
        return new zzen(223712200, 223712000, "21.4.0");
    }
}
