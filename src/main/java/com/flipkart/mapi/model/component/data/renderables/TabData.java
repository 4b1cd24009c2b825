/*
 * A BaseModel that carries one CallOutType, named "tabType" in JSON through SerializedName;
 * TabDataTypeAdapter uses the same key.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

import app.model4.BaseModel;

public class TabData extends BaseModel {
    @SerializedName("tabType")
    public CallOutType callOutType;

    public CallOutType getCallOutType() {
        return callOutType;
    }

    public void setCallOutType(CallOutType callOutType) {
        this.callOutType = callOutType;
    }
}
