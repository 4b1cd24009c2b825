/*
 * Search settings: one boolean and three int counts, each bound to its own JSON key; they default
 * to false or 0 when SearchConfigTypeAdapter2 finds no key for them.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class SearchConfig2 {
    @SerializedName("enableNoCache")
    public boolean enableNoCache;
    @SerializedName("autoSugggestHistoryCountToShow")
    public int autoSugggestHistoryCountToShow;
    @SerializedName("v5autoSugggestHistoryCountToShow")
    public int v5autoSugggestHistoryCountToShow;
    @SerializedName("percentageOfEventLogging")
    public int percentageOfEventLogging;
}
