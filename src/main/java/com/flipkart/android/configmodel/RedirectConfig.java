/*
 * Two redirect flags and a list of domain strings; the adapter leaves the flags false and the list
 * null when their keys are missing.
 */
package com.flipkart.android.configmodel;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "unused"})
public class RedirectConfig {
    @com.google.gson.annotations.SerializedName(value = "enableDCRedirect")
    public boolean enableDCRedirect;

    @com.google.gson.annotations.SerializedName(value = "supportHeliosRedirection")
    public boolean supportHeliosRedirection;

    @com.google.gson.annotations.SerializedName(value = "heliosSupportedDomains")
    public ArrayList<String> heliosSupportedDomains;
}
