// Stand-in for the payment SDK's ResponseBuilder (package renamed in this tree): a response body holding its data as JSON.
package com.valdano.intent.sdk.models;

import com.google.gson.Gson;

public class ResponseBuilder {
    private Object data;

    public void setData(Object data) {
        this.data = data;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
