/*
 * A text string with primary and secondary ThemeColors; its adapter rejects any of the three being
 * null.
 */
package com.flipkart.android.configmodel;

@SuppressWarnings({"WeakerAccess", "unused"})
public class StyledText {
    @com.google.gson.annotations.SerializedName(value = "text")
    public String text;

    @com.google.gson.annotations.SerializedName(value = "primaryStyle")
    public ThemeColors primaryStyle;

    @com.google.gson.annotations.SerializedName(value = "secondaryStyle")
    public ThemeColors secondaryStyle;
}
