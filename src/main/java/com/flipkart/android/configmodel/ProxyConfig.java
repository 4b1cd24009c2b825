/*
 * Holds a proxy switch that stays true until something assigns it.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class ProxyConfig {
    @SerializedName("proxyEnabled")
    public boolean proxyEnabled = true;
}
