/*
 * A welbeNiaEnabled flag, a list of domain strings and one string setting; the adapter leaves
 * false or null for keys it does not find.
 */
package com.flipkart.android.configmodel;

import java.util.ArrayList;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TrackingConfig {
    @com.google.gson.annotations.SerializedName(value = "welbeNiaEnabled")
    public boolean welbeNiaEnabled;

    @com.google.gson.annotations.SerializedName(value = "whitelistedDomains")
    public ArrayList<String> whitelistedDomains;

    @com.google.gson.annotations.SerializedName(value = "paymentsTrackingApi")
    public String paymentsTrackingApi;
}
