package com.flipkart.android.configmodel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Model read and written by TrackingConfigAdapter: the page name and the params tracked when a
 * bottom sheet is shown or dismissed.
 */
public class BottomSheetTrackingConfig implements Serializable {
    public String trackingPageName;
    public HashMap<String, String> dismissParams;
    public HashMap<String, String> impressionParams;
}
