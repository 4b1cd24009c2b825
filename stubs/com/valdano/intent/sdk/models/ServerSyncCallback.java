// Stand-in for the payment SDK's ServerSyncCallback (package renamed in this tree): a JSON object of string values.
package com.valdano.intent.sdk.models;

import com.google.gson.JsonObject;

public class ServerSyncCallback {
    private final JsonObject json = new JsonObject();

    public void put(String key, String value) {
        json.addProperty(key, value);
    }

    public String toJsonString() {
        return json.toString();
    }
}
