/*
 * One component of a widget, identified by an id, tagged by a type string and carrying a Data
 * payload with value, action and tracking.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WidgetComponent {

    @Expose
    @SerializedName(value = "id")
    public String id;

    @Expose
    @SerializedName(value = "type")
    public String type;

    @Expose
    @SerializedName(value = "data")
    public Data data;
}
