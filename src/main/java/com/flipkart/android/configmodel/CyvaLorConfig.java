package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
@SuppressWarnings({"unused", "WeakerAccess"})
public class CyvaLorConfig {
    @com.google.gson.annotations.SerializedName(value = "cyvaLorEnabled")
    public boolean cyvaLorEnabled;

    @com.google.gson.annotations.SerializedName(value = "homePageAction")
    public com.flipkart.mapi.model.component.data.renderables.RenderableAction homePageAction;

    // Read and written through CommonAdapters.JSON_OBJECT, not through an adapter fetched from the context.
    @com.google.gson.annotations.SerializedName(value = "toolTip")
    public com.google.gson.JsonObject toolTip;
}
