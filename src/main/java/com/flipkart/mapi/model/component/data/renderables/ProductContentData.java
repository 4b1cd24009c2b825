/*
 * Holds content ids, a link and tracking params under the JSON keys contentIds, url and params.
 * The accessors use other names: getDiscoveryUrl and setDiscoveryUrl work on the url field.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.tracking4.AnalyticsTrackingData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductContentData {
    /**
     * ProductContentDataTypeAdapter in this package sets these package-private fields directly
     * instead of calling the setters.
     */
    @SerializedName("contentIds")
    List<String> contentIds;
    @SerializedName("url")
    String url;

    @SerializedName("params")
    AnalyticsTrackingData params;

    public String getDiscoveryUrl() {
        return url;
    }

    public AnalyticsTrackingData getParams() {
        return params;
    }

    public List<String> getProductContentIdList() {
        return contentIds;
    }

    public void setDiscoveryUrl(String discoveryUrl) {
        this.url = discoveryUrl;
    }

    public void setParams(AnalyticsTrackingData params) {
        this.params = params;
    }

    public void setProductContentIdList(List<String> productContentIdList) {
        this.contentIds = productContentIdList;
    }

}
