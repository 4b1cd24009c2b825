/*
 * Maps ConfigHolder to a JSON object with a required string "type" and an optional
 * "snippetContext", which is kept in the config field. The nested value is handled by an adapter
 * that the constructor fetches from Gson using the token exposed by SearchQuery, and read and
 * write share that one instance. A missing type makes read throw after it has consumed the object,
 * and makes write throw partway through its output.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.AttributeSet2;

import app.model.page2.ConfigHolder;

import com.flipkart.rome.datatypes.common.SearchQuery;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SnippetRequestTypeAdapter extends TypeAdapter<ConfigHolder> {

    public static final TypeToken<ConfigHolder> typeToken = TypeToken.get(ConfigHolder.class);

    /**
     * Declared for AttributeSet2; its behaviour is whatever Gson returns for
     * SearchQuery.typeToken.
     */
    private final TypeAdapter<AttributeSet2> snippetContextAdapter;

    public SnippetRequestTypeAdapter(Gson context) {
        snippetContextAdapter = context.getAdapter(SearchQuery.typeToken);
    }

    @Override
    public ConfigHolder read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ConfigHolder event = new ConfigHolder();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            // Unknown keys are skipped and a repeated key keeps its last value, so
            // {"type":"a","type":"b"} yields type "b".
            switch (key) {
                case "type":
                    event.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "snippetContext":
                    event.config = snippetContextAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Non-object input has already returned null above, so this check applies only to objects;
        // e.g. {} fails here.
        if (event.type == null) {
            throw new IOException("type cannot be null");
        }
        return event;
    }

    @Override
    public void write(JsonWriter jsonWriter, ConfigHolder model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if (model.type != null) {
            TypeAdapters.STRING.write(jsonWriter, model.type);
        } else {
            throw new IOException("type cannot be null");
        }
        jsonWriter.name("snippetContext");
        if (model.config != null) {
            snippetContextAdapter.write(jsonWriter, model.config);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
