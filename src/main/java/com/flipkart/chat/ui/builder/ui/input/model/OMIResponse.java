/*
 * Gson model of a response identified by an id, with a data-type string, a comment and a nested
 * OMIResponseData body; ChatFeedbackResponse wraps one of these.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OMIResponse {
    @Expose
    @SerializedName(value = "id")
    public String id;

    @Expose
    @SerializedName(value = "dataType")
    public String dataType;

    @Expose
    @SerializedName(value = "comment")
    public String comment;

    @Expose
    @SerializedName(value = "data")
    public OMIResponseData data;
}
