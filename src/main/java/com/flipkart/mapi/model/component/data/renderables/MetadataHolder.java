/*
 * Holds one Gson JsonObject named metadata on top of BaseModel.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;

public class MetadataHolder extends BaseModel {
    public com.google.gson.JsonObject metadata;
}
