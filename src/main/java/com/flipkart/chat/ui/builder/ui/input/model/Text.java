/*
 * Gson model of a plain text component, holding the string from the JSON "text" field.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Text {

    @Expose
    @SerializedName(value = "text")
    public String text;
}
