/*
 * One facet value: a key and its display text, set directly by KeyValueTypeAdapter through the
 * package-private fields.
 */
package com.flipkart.mapi.model.browse;

import com.google.gson.annotations.SerializedName;

public class KeyValue {
    @SerializedName("key")
    String key;
    @SerializedName("displayValue")
    String displayValue;

    public String getDisplayValue() {
        return this.displayValue;
    }

    public String getKey() {
        return this.key;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
