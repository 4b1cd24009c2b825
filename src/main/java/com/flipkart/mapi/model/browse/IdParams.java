/*
 * Holds an "id" string and a "params" string with plain accessors. Its package-private fields let
 * IdParamsTypeAdapter assign them directly.
 */
package com.flipkart.mapi.model.browse;

public class IdParams {
    @com.google.gson.annotations.SerializedName("id")
    String id;
    @com.google.gson.annotations.SerializedName("params")
    String params;

    public String getId() {
        return id;
    }

    public String getParams() {
        return params;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
