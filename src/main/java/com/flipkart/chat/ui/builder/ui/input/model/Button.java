/*
 * Gson model of a button, carrying only its label text from the JSON "text" field.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Button {

    @Expose
    @SerializedName(value = "text")
    public String text;
}
