/*
 * Carries the "types" string-to-string map parsed from JSON; the getter returns that same map
 * instance.
 */
package com.flipkart.shopsy.browse.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class WidgetDescription {

    @SerializedName("types")
    HashMap<String, String> typeMap;

    public HashMap<String, String> getTypeMap() {
        return typeMap;
    }
}
