package com.flipkart.android.configmodel;

/**
 * POJO for json structure
 * {"title":"" , "subtitle":""}
 * <p>
 * Any 1 or more of the fields can be missing and this would handle it
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class TitleSubtitle {
    // These names must match the literal keys in TitleSubtitleTypeAdapter, so rename both
    // together.
    @com.google.gson.annotations.SerializedName(value = "title")
    public String title;

    @com.google.gson.annotations.SerializedName(value = "subtitle")
    public String subtitle;
}
