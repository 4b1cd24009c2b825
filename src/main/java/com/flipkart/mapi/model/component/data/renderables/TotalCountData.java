/*
 * Pairs a nullable Integer count with a url, under the JSON keys totalCount and url.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class TotalCountData {
    @SerializedName("totalCount")
    public Integer totalCount;

    @SerializedName("url")
    public String url;
}
