/*
 * Converts ReactNativeResponse to and from a JSON object with two keys, responseMeta and data.
 * responseMeta is delegated to the adapter that the given Gson resolves for ResponseMeta. data is
 * a flat string-to-string map handled by CommonAdapters.MapAdapter, with Gson's string adapter for
 * both keys and values. Neither key is required, and unknown keys are skipped.
 */
package com.flipkart.mapi.model.reactNative;

import adapters.CommonAdapters;
import reactnative.ReactNativeResponse;
import com.flipkart.rome.datatypes.response.appResource.v3.ResponseMeta;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class ReactNativeResponseTypeAdapter extends TypeAdapter<ReactNativeResponse> {
    private final TypeAdapter<ResponseMeta> responseMetaAdapter;
    private final TypeAdapter<HashMap<String, String>>dataAdapter;

    public ReactNativeResponseTypeAdapter(Gson gsonContext) {
        TypeToken<ResponseMeta> responseMetaTypeToken = TypeToken.get(ResponseMeta.class);
        this.responseMetaAdapter= gsonContext.getAdapter(responseMetaTypeToken);
        // Built directly rather than fetched from Gson, so it does not depend on what the Gson
        // instance registers for maps; for example {"a":"1"} under data reads as a map holding a
        // -> 1.
        this.dataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());

    }

    private static final TypeToken<ReactNativeResponse> TYPE_TOKEN = TypeToken.get(ReactNativeResponse.class);

    @Override
    public ReactNativeResponse read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped and yields null, the same as a JSON null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        String name;
        reader.beginObject();
        ReactNativeResponse builder = new ReactNativeResponse();

        while (reader.hasNext()) {
            // Keys are accepted in any order; a repeated key overwrites the earlier value.
            name = reader.nextName();
            switch (name) {
                case "responseMeta":
                    builder.responseMeta=responseMetaAdapter.read(reader);
                    continue;
                case "data":
                    builder.data=dataAdapter.read(reader);
                    continue;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return builder;
    }

    @Override
    public void write(JsonWriter writer, ReactNativeResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Both keys are written in this order; an unset field goes to nullValue, so whether its
        // key appears depends on the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("responseMeta");
        ResponseMeta temp_responseMeta = value.responseMeta;
        if(temp_responseMeta != null) {
            responseMetaAdapter.write(writer, temp_responseMeta);
        }
        else {
            writer.nullValue();
        }
        writer.name("data");
        HashMap<String, String> temp_data = value.data;
        if(temp_data != null) {
            dataAdapter.write(writer, temp_data);
        }
        else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
