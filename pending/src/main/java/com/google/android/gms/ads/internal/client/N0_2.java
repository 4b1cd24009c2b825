/*
 * Implements Of.b_2 with no members, and ignores the S0_2 argument.
 */
package com.google.android.gms.ads.internal.client;

public final class N0_2 implements Of.b_2 {
    public N0_2(S0_2 mobileAdsService) {
    }
}
