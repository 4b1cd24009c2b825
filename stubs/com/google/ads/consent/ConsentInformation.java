// Stand-in for the Google consent SDK's ConsentInformation: no consent server is reachable, so the update fails.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onFailedToUpdateConsentInfo("Consent information is not available");
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
