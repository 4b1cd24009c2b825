/*
 * One menu entry pairing display text with a payload string, each bound through Gson to a JSON key
 * of the same name.
 */
package com.flipkart.ultra.container.v2.db.model.menu;

import com.google.gson.annotations.SerializedName;

public class UltraMenuItem {

    @SerializedName(value = "text")
    public String text;

    @SerializedName(value = "payload")
    public String payload;

    public UltraMenuItem(String text, String payload) {
        this.text = text;
        this.payload = payload;
    }
}
