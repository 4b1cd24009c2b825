package com.flipkart.shopsy.network;

import android.content.Context;

import com.flipkart.shopsy.config.AppPreferences;

import app.analytics2.OmnitureTracker;

/**
 * Reports an ad-campaign install source once: while the stored flag is set, the start sends it
 * to Omniture and clears the flag.
 */
public class AdwordTrackingManager {

    public AdwordTrackingManager(Context context) {
    }

    public void handleOnStart() {
        if (AppPreferences.instance().shouldSendTrackingData()) {
            OmnitureTracker.sendAdwordsInfoToOmniture();
            AppPreferences.instance().edit().setShouldSendTrackingData(false).apply();
        }
    }
}
