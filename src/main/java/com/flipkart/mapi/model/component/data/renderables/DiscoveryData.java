/*
 * Carries a URL, a list of content ids and a tracking params object. DiscoveryDataTypeAdapter
 * fills and writes the package-private fields directly, while the getters and setters expose them
 * under other names.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

import tracking.WidgetTracking;

import java.util.List;

public class DiscoveryData {
    @SerializedName("params")
    WidgetTracking params;
    @SerializedName("url")
    String url;
    @SerializedName("contentIds")
    List<String> contentIds;

    public String getDiscoveryUrl() {
        return url;
    }

    public WidgetTracking getParams() {
        return params;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<String> getProductContentIdList() {
        return contentIds;
    }

    public void setDiscoveryUrl(String discoveryUrl) {
        this.url = discoveryUrl;
    }

    public void setParams(WidgetTracking params) {
        this.params = params;
    }

    public void setProductContentIdList(List<String> productContentIdList) {
        this.contentIds = productContentIdList;
    }
}
