/*
 * Holds a nullable total count and a URL, bound to JSON keys totalCount and url.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class CountLink {
    @SerializedName("totalCount")
    public Integer totalCount;
    @SerializedName("url")
    public String url;
}
