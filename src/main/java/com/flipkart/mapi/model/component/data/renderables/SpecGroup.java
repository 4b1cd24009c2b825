/*
 * Groups a list of SpecAttribute entries under a key and extends BaseModel. SerializedName maps
 * specKey to the JSON name "key", and SpecGroupTypeAdapter writes and reads that same name along
 * with the inherited type field.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

import app.model4.BaseModel;

import java.util.List;

public class SpecGroup extends BaseModel {

    @SerializedName("key")
    public String specKey;

    public List<SpecAttribute> attributes;

    public List<SpecAttribute> getAttributes() {
        return attributes;
    }

    public String getSpecKey() {
        return specKey;
    }

    public void setAttributes(List<SpecAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }
}
