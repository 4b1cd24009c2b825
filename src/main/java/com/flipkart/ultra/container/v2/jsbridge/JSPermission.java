/*
 * Holds one permission entry that Gson maps from the JSON keys scope, isMandatory and
 * shouldVerify. isValid accepts the entry only when scope is non-null and non-empty.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class JSPermission {

    @SerializedName("scope")
    public String scope;

    @SerializedName("isMandatory")
    public boolean mandatory;

    @SerializedName("shouldVerify")
    public boolean shouldVerify;

    public boolean isValid(){
        return !TextUtils.isEmpty(scope);
    }
}
