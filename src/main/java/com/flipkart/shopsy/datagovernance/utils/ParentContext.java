/*
 * Holds a parent id and parent type as a plain value pair that Gson writes under the keys pid and
 * pt.
 */
package com.flipkart.shopsy.datagovernance.utils;

import com.google.gson.annotations.SerializedName;

public class ParentContext {
    @SerializedName("pid")
    String parentId;
    @SerializedName("pt")
    String parentType;

    public ParentContext(String parentId, String parentType) {
        this.parentId = parentId;
        this.parentType = parentType;
    }
}
