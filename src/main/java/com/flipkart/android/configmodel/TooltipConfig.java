/*
 * A tooltipJson string and a showTooltip flag, mapped to JSON keys of the same names.
 */
package com.flipkart.android.configmodel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class TooltipConfig {
    @com.google.gson.annotations.SerializedName(value = "tooltipJson")
    public String tooltipJson;

    @com.google.gson.annotations.SerializedName(value = "showTooltip")
    public boolean showTooltip;
}
