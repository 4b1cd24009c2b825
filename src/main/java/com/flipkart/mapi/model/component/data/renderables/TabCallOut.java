/*
 * Tab call-out component: the inherited type plus a CallOutType, carried in JSON under the key
 * "tabType" rather than the field name.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;
import app.ui.BaseComponent;

public class TabCallOut extends BaseComponent {
    @SerializedName("tabType")
    public CallOutType callOutType;

    public CallOutType getCallOutType() {
        return this.callOutType;
    }

    public void setCallOutType(CallOutType callOutType) {
        this.callOutType = callOutType;
    }
}
