// Stand-in for the maker's speech client library: an app action to dispatch.
package com.flipkart.android.voice.s2tlibrary.common.model.params;

import com.google.gson.JsonObject;

public class DispatchActionPayload extends Payload {
    private JsonObject action;

    public JsonObject getAction() {
        return action;
    }
}
