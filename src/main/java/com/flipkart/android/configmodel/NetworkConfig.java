/*
 * Holds two nullable Long timeouts and two strings, each bound by @SerializedName to the JSON key
 * of the same name.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class NetworkConfig {
    @SerializedName("readTimeout")
    public Long readTimeout;

    @SerializedName("connectTimeout")
    public Long connectTimeout;

    @SerializedName("baseUrl")
    public String baseUrl;

    @SerializedName("platform")
    public String platform;
}
