/*
 * Two string fields, mapped by SerializedName to JSON keys of the same names.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class ThemeColors {
    @SerializedName("backgroundColor")
    public String backgroundColor;
    @SerializedName("textColor")
    public String textColor;
}
