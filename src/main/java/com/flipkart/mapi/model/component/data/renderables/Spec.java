/*
 * Component that describes one specification: a key, mapped from the JSON name "key" to the
 * specKey field, and a list of VariantAttribute entries, alongside the type field inherited from
 * BaseComponent.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;
import app.ui.BaseComponent;

import java.util.List;

public class Spec extends BaseComponent {
    @SerializedName("key")
    public String specKey;
    public List<VariantAttribute> attributes;

    public List<VariantAttribute> getAttributes() {
        return attributes;
    }

    public String getSpecKey() {
        return specKey;
    }

    public void setAttributes(List<VariantAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }

}
