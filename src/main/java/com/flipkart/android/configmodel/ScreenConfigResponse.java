package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Entity class to represent the container of screen entries
 */
public class ScreenConfigResponse {
    /**
     * String-keyed screen entries. Null when "data" is absent or sent as null.
     */
    @SerializedName("data")
    public Map<String, ScreenEntry> data;
}
