// Stand-in for the maker's image library (satyabhama): the settings the image loader reads from the app.
package com.flipkart.satyabhama.utils;

import java.util.HashMap;

public interface ConfigProvider {
    boolean enableThumbnailPreview();

    float getThumbnailMultiplier();

    boolean isThumbnailEnabled();

    int getQuality();

    boolean isRukminiH2Enabled();

    boolean isRukminiH2EnabledFor2GNetwork();

    boolean isWebPEnabled();

    String getNetworkType();

    boolean isImageLoadEventLoggingEnabled();

    boolean disableSizeBucketing();

    float getScalingTriggerThreshold();

    boolean isUpSamplingEnabled();

    void logEvent(String exception, HashMap<String, String> metadata);
}
