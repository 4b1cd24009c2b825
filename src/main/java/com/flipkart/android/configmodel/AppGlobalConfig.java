/*
 * Holds the app-wide configuration as plain public fields: feature switches, the latest app
 * version, nested config objects for camera, bridge, checkout, notifications and rules, and
 * free-form maps. The @SerializedName values give the JSON keys, and AppGlobalConfigAdapter reads
 * and writes exactly these keys, so a key changed here must be changed there too.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import app.search2.ImageSearchConfig;

import java.util.ArrayList;
import java.util.Map;

/**
 * notificationThemeConfig: notification config related to theme
 * pnConfig: notification config
 */
public class AppGlobalConfig {

        @SerializedName("isRNAutosuggestEnabled")
        public boolean rnAutosuggestEnabled;

        @SerializedName("isNewRelicEnabled")
        public boolean newRelicEnabled;

        public ArrayList<String> blacklistedPagesForMoengage;

        public Map<String, Object> videoReviews;

        @SerializedName("camera_config")
        public ImageSearchConfig cameraConfig;

        @SerializedName("bridgeConfig")
        public ServerConfig bridgeConfig;

        @SerializedName("enable_EHC_shopsy")
        public boolean enableEhcShopsy;

        @SerializedName("enable_image_search")
        public boolean enableImageSearch;

        @SerializedName("redux_config")
        public CheckoutConfig reduxConfig;

        @SerializedName("latestAppVersion")
        public int latestAppVersion;

        @SerializedName("isLegacyDalvoRixEnabled")
        public boolean legacyDalvoRixEnabled;

        @SerializedName("notificationThemeConfig")
        public NotificationConfig2 notificationThemeConfig;

        @SerializedName("rules")
        public FeatureFlags rules;

        @SerializedName("pnConfig")
        public NotificationConfig pnConfig;

        @SerializedName("globalConfig")
        public Map<String, Object> globalConfig;
}
