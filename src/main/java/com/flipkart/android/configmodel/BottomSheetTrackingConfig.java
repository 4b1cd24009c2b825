package com.flipkart.android.configmodel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Omniture tracking of a bottom sheet: the page name tracked when it is dismissed, and the page
 * data sent on dismissal and on impression.
 */
public class BottomSheetTrackingConfig implements Serializable {
    public String trackingPageName;
    public HashMap<String, String> dismissParams;
    public HashMap<String, String> impressionParams;

    public BottomSheetTrackingConfig() {
    }

    public BottomSheetTrackingConfig(String trackingPageName, HashMap<String, String> dismissParams, HashMap<String, String> impressionParams) {
        this.trackingPageName = trackingPageName;
        this.dismissParams = dismissParams;
        this.impressionParams = impressionParams;
    }
}
