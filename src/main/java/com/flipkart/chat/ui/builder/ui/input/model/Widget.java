/*
 * Top-level widget message: a view type, a type, an ordered list of components and the id of the
 * message it answers. ChatMessageActionAsyncTask parses it from JSON and sets responseToId itself
 * when it is given one.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Widget {

    @Expose
    @SerializedName(value = "viewType")
    public String viewType;

    @Expose
    @SerializedName(value = "type")
    public String type;

    @Expose
    @SerializedName(value = "widgetComponents")
    public List<WidgetComponent> widgetComponents = null;

    @Expose
    @SerializedName(value = "responseToId")
    public String responseToId;
}
