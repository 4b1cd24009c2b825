/*
 * Gson-mapped action: a type string plus a parameter map whose untyped values arrive as Gson's
 * generic maps, lists, strings or doubles.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Action {
    @Expose
    @SerializedName(value = "type")
    public String type;

    @Expose
    @SerializedName(value = "params")
    public Map<String, Object> params;
}
