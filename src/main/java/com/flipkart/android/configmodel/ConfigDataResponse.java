package com.flipkart.android.configmodel;

import java.util.Map;

/**
 * Entity class holding config values as strings
 */
public class ConfigDataResponse {
    /**
     * Flat string-to-string map. Null when "configData" is absent or null.
     */
    public Map<String, String> configData;
}
