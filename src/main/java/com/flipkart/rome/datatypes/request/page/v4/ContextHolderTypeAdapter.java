/*
 * Converts a StringMap to and from a JSON object whose only recognised member, "context", holds a
 * string-to-string map kept in the model's params field. read returns null for a JSON null, and
 * also for any non-object value, which it skips so the reader moves past it. write always emits
 * the "context" key, with a JSON null when params is null.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.page2.StringMap;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class ContextHolderTypeAdapter extends TypeAdapter<StringMap> {

    public static final TypeToken<StringMap> typeToken = TypeToken.get(StringMap.class);

    /**
     * Built once per adapter from Gson's built-in string adapters, so the Gson passed to the
     * constructor plays no part in it.
     */
    private final TypeAdapter<Map<String, String>> contextAdapter =
            new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());

    public ContextHolderTypeAdapter(Gson context) {
    }

    @Override
    public StringMap read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        StringMap event = new StringMap();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            // Unknown keys are skipped, and if "context" appears twice the later map replaces the
            // earlier one.
            switch (key) {
                case "context":
                    event.params = contextAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return event;
    }

    @Override
    public void write(JsonWriter jsonWriter, StringMap model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("context");
        if (model.params != null) {
            contextAdapter.write(jsonWriter, model.params);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
