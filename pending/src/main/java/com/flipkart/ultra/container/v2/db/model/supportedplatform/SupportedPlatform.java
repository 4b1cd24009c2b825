package com.flipkart.ultra.container.v2.db.model.supportedplatform;

import Wf.c_2;

public class SupportedPlatform {

    /**
     * bundleName stays null. Use the three-argument constructor when a bundle name is needed.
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

    @c_2(value = "ultraViewType")
    public String ultraViewType;

    @c_2(value = "url")
    public String url;

    @c_2(value = "bundleName")
    public String bundleName;
}
