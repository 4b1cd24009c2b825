/*
 * Starts the Mobile Ads SDK by passing the given context to the shared MobileAdsService instance,
 * with null for both remaining arguments.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.MobileAdsService;

public class AdsInitializer {

    /**
     * Initializes the Mobile Ads SDK.
     */
    public static void initialize(Context context) {
        MobileAdsService.getInstance().initialize(context, null, null);
    }
}
