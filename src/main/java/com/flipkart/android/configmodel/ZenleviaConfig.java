/*
 * Earcon settings whose JSON keys are set by SerializedName. urls starts as an empty HashMap, so a
 * new instance already meets the adapter's non-null urls rule.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ZenleviaConfig {
    @SerializedName("enable_earcons")
    public boolean enableEarcons;

    @SerializedName("zenlevia_version")
    public long zenleviaVersion;

    @SerializedName("zenlevia_file_extension")
    public String zenleviaFileExtension;

    @SerializedName("urls")
    public Map<String, String> urls = new HashMap<String, String>();
}
