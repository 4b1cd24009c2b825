package proteus.page;

import json.JsonObject;

import com.flipkart.mapi.model.component.PageContextResponse;

import json.annotation.FieldAlias;

/**
 * Each field is filled from the JSON key named in its FieldAlias. The getters return the fields
 * unchanged.
 */
public class PageResponse {
    @FieldAlias("data")
    public JsonObject data;

    @FieldAlias("resources")
    public ResourceBundle resources;

    @FieldAlias("pageContext")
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
