/*
 * Wraps the supported platforms under the JSON key supportedPlatforms; the public list is stored
 * exactly as given, including null.
 */
package com.flipkart.ultra.container.v2.db.model.supportedplatform;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SupportedPlatformList {
    @SerializedName(value = "supportedPlatforms")
    public ArrayList<SupportedPlatform> supportedPlatforms;

    public SupportedPlatformList(ArrayList<SupportedPlatform> supportedPlatforms) {
        this.supportedPlatforms = supportedPlatforms;
    }
}
