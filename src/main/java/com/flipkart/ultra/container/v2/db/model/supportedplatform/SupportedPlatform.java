/*
 * Describes one supported platform: a view type, a URL and an optional bundle name, each bound to
 * a JSON key through Gson.
 */
package com.flipkart.ultra.container.v2.db.model.supportedplatform;

import com.google.gson.annotations.SerializedName;

public class SupportedPlatform {

    /**
     * The viewType argument is stored in ultraViewType, and bundleName stays null in this
     * two-argument form.
     */
    public SupportedPlatform(String viewType, String url) {
        this.ultraViewType = viewType;
        this.url = url;
    }

    public SupportedPlatform(String viewType, String url, String bundleName) {
        this.ultraViewType = viewType;
        this.url = url;
        this.bundleName = bundleName;
    }

    @SerializedName(value = "ultraViewType")
    public String ultraViewType;

    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "bundleName")
    public String bundleName;
}
