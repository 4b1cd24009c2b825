/*
 * Holds API settings parsed from JSON: integer timeouts keyed by string, plus a flag for HTTPS on
 * every API.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ApiConfig {
    @SerializedName("apiTimeout")
    public HashMap<String, Integer> apiTimeout;
    @SerializedName("enableHttpsForAllApis")
    public boolean enableHttpsForAllApis;
}
