/*
 * Reports whether Omniture tracking is enabled, read from app preferences.
 */
package com.flipkart.shopsy.utils;

import com.flipkart.shopsy.config.AppPreferences;

public class OmnitureUtils {

    public static boolean isOmnitureTrackingEnabled() {
        return AppPreferences.instance().isOmnitureTrackingEnabled();
    }
}
