/*
 * Carries navigation-bar settings as public fields: colour, order and locale strings, a map from
 * string keys to BadgeModel, and five flags. NavConfigAdapter reads and writes it with explicit
 * keys and rejects input lacking navigationOrderString, supportedNav or locale.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class NavConfig {
    @SerializedName("backgroundColor")
    public String backgroundColor;

    @SerializedName("tintColor")
    public String tintColor;

    @SerializedName("navigationOrderString")
    public String navigationOrderString;

    /**
     * Declared as LinkedHashMap, so iteration follows insertion order.
     */
    @SerializedName("supportedNav")
    public LinkedHashMap<String, BadgeModel> supportedNav;

    @SerializedName("locale")
    public String locale;

    @SerializedName("enableBottomBarScroll")
    public boolean enableBottomBarScroll;

    @SerializedName("enableToolTip")
    public boolean enableToolTip;

    @SerializedName("enableVisibleTracking")
    public boolean enableVisibleTracking;

    @SerializedName("enableBottomNavigationBar")
    public boolean enableBottomNavigationBar;

    @SerializedName("enableLightIcons")
    public boolean enableLightIcons;

}
