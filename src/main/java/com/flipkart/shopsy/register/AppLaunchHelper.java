package com.flipkart.shopsy.register;

import com.flipkart.shopsy.config.AppPreferences;

/**
 * Launch bookkeeping done when a registered device starts the app.
 */
public class AppLaunchHelper {

    /**
     * Records this launch in the user's recent launch timestamps.
     */
    public static void populateAppLaunchProps() {
        AppPreferences.instance().saveRecentLaunchTimestamp(false);
    }
}
