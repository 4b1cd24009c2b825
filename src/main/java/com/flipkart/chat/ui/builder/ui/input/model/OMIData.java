/*
 * Gson model of a header text and a body text, both mapped from JSON fields of the same names.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OMIData {

    @Expose
    @SerializedName(value = "headerText")
    public String headerText;

    @Expose
    @SerializedName(value = "text")
    public String text;
}
