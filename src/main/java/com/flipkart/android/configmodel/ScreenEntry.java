package com.flipkart.android.configmodel;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Entity class to represent a single screen entry
 */
public class ScreenEntry {
    @SerializedName("screenType")
    public String screenType;
    /**
     * Kept as an untyped JSON object. Null when the key is missing or null.
     */
    @SerializedName("screenInfo")
    public JsonObject screenInfo;
}
