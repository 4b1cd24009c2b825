/*
 * Holds two strings, color and titleStyle, bound to same-named JSON keys.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class StyleConfig {
    @SerializedName("color")
    public String color;
    @SerializedName("titleStyle")
    public String titleStyle;
}
