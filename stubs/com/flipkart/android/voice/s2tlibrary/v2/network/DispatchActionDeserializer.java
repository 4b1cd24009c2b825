// Stand-in for the maker's speech client library: reads a dispatch-action payload.
package com.flipkart.android.voice.s2tlibrary.v2.network;

import com.flipkart.android.voice.s2tlibrary.common.model.params.DispatchActionPayload;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DispatchActionDeserializer implements JsonDeserializer<DispatchActionPayload> {
    private static final Gson GSON = new Gson();

    @Override
    public DispatchActionPayload deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return GSON.fromJson(json, DispatchActionPayload.class);
    }
}
