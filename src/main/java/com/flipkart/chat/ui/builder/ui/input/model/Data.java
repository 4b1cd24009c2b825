/*
 * Payload of a widget component: an untyped value, an optional action and untyped tracking data.
 * The Object fields take whatever JSON shape Gson finds.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName(value = "value")
    public Object value;

    @Expose
    @SerializedName(value = "action")
    public Action action;

    @Expose
    @SerializedName(value = "tracking")
    public Object tracking;
}
