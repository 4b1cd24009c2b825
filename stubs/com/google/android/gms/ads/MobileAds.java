// Stand-in for the Google Mobile Ads entry point: initialising starts no ad network, so no ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
