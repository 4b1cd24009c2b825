/*
 * Body of a response: a version number, display texts and an ordered list of actions. The version
 * is a boxed Integer, so an absent JSON field stays null rather than reading as zero.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OMIResponseData {

    @Expose
    @SerializedName(value = "version")
    public Integer version;

    @Expose
    @SerializedName(value = "text")
    public String text;

    @Expose
    @SerializedName(value = "subText")
    public String subText;

    @Expose
    @SerializedName(value = "optionText")
    public String optionText;

    @Expose
    @SerializedName(value = "actions")
    public List<Action> actions;
}
