package proteus.page;

import com.google.gson.JsonObject;

import com.flipkart.mapi.model.component.PageContextResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Each field is filled from the JSON key named in its SerializedName. The getters return the fields
 * unchanged.
 */
public class PageResponse {
    @SerializedName("data")
    public JsonObject data;

    @SerializedName("resources")
    public ResourceBundle resources;

    @SerializedName("pageContext")
    public PageContextResponse pageContext;

    public PageContextResponse getPageContextResponse() {
        return pageContext;
    }

    public ResourceBundle getResources() {
        return resources;
    }

    public JsonObject getData() {
        return data;
    }
}
