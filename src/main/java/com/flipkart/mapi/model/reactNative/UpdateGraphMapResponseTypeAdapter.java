/*
 * Converts UpdateGraphMapResponse to and from a JSON object holding responseMeta and a data map
 * from string keys to UpdateGraph objects. The constructor asks the given Gson for the
 * ResponseMeta and UpdateGraph adapters. It then wraps the UpdateGraph adapter in a
 * CommonAdapters.MapAdapter, so that adapter decodes each map value. Both keys are optional, and
 * other keys are skipped.
 */
package com.flipkart.mapi.model.reactNative;

import adapters.CommonAdapters;
import reactnative.UpdateGraph;
import reactnative.UpdateGraphMapResponse;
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

public final class UpdateGraphMapResponseTypeAdapter extends TypeAdapter<UpdateGraphMapResponse> {
    private final TypeAdapter<ResponseMeta> responseMetaAdapter;
    private final TypeAdapter<HashMap<String, UpdateGraph>> graphMapAdapter;
    private final TypeAdapter<UpdateGraph> updateGraphAdapter;

    public UpdateGraphMapResponseTypeAdapter(Gson gsonContext) {
        TypeToken<ResponseMeta> responseMetaTypeToken = TypeToken.get(ResponseMeta.class);
        this.responseMetaAdapter = gsonContext.getAdapter(responseMetaTypeToken);
        // Fetched through Gson by UpdateGraphTypeAdapter.TYPE_TOKEN, so map values use whatever
        // adapter the Gson resolves for UpdateGraph, which the reactNative StagFactory provides
        // when registered; it must be assigned before graphMapAdapter below, which captures it.
        this.updateGraphAdapter = gsonContext.getAdapter(UpdateGraphTypeAdapter.TYPE_TOKEN);
        // For example, data {"home":{"wipeAll":true}} reads as a map whose home entry is an
        // UpdateGraph decoded by updateGraphAdapter.
        this.graphMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, updateGraphAdapter, new CommonAdapters.MapConstructor<>());
    }

    private static final TypeToken<UpdateGraphMapResponse> TYPE_TOKEN = TypeToken.get(UpdateGraphMapResponse.class);

    @Override
    public UpdateGraphMapResponse read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped and returns null, as a JSON null does.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        String name;
        reader.beginObject();
        UpdateGraphMapResponse builder = new UpdateGraphMapResponse();

        // Keys are accepted in any order; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            name = reader.nextName();
            switch (name) {
                case "responseMeta":
                    builder.responseMeta = responseMetaAdapter.read(reader);
                    continue;
                case "data":
                    builder.data = graphMapAdapter.read(reader);
                    continue;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return builder;
    }

    @Override
    public void write(JsonWriter writer, UpdateGraphMapResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Unset fields go through nullValue, so whether their keys appear depends on the writer's
        // serializeNulls setting.
        writer.beginObject();
        writer.name("responseMeta");
        ResponseMeta temp_responseMeta = value.responseMeta;
        if (temp_responseMeta != null) {
            responseMetaAdapter.write(writer, temp_responseMeta);
        } else {
            writer.nullValue();
        }
        writer.name("data");
        HashMap<String, UpdateGraph> temp_data = value.data;
        if (temp_data != null) {
            graphMapAdapter.write(writer, temp_data);
        } else {
            writer.nullValue();
        }
        writer.endObject();

    }
}
