/*
 * Plain holder for three strings, id, layoutId and type, whose JSON keys are fixed by
 * @SerializedName; LayoutDataTypeAdapter reads and writes the public fields directly, not through
 * the accessors.
 */
package com.flipkart.shopsy.browse.data;

import com.google.gson.annotations.SerializedName;

public class LayoutData2 {

    @SerializedName("id")
    public String id;

    @SerializedName("layoutId")
    public String layoutId;

    @SerializedName("type")
    public String type;

    public String getId() {
        return id;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
