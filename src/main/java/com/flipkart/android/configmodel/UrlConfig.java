/*
 * Holds two page URL strings and a list of URL strings, each bound to a JSON key of the same name.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UrlConfig {
    @SerializedName("productPageUrl")
    public String productPageUrl;
    @SerializedName("searchPageUrl")
    public String searchPageUrl;
    @SerializedName("whiteHeaderBlackListUrls")
    public List<String> whiteHeaderBlackListUrls;
}
