/*
 * Converts EmptySummary to and from JSON without carrying any fields in either direction. Reading
 * gives null for a JSON null or for any value that is not an object. For an object it discards
 * every member and returns a new EmptySummary. Writing emits either a JSON null or an empty object
 * {}.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.summary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.page3.EmptySummary;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptySummaryTypeAdapter extends TypeAdapter<EmptySummary> {

    /**
     * The Gson context is not used, because no member needs a nested adapter.
     */
    public EmptySummaryTypeAdapter(Gson gsonContext) {
    }

    static {
        TypeToken.get(EmptySummary.class);
    }

    @Override
    public EmptySummary read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            // skipValue consumes the whole value, including anything nested, so the reader ends up
            // at the next token.
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            EmptySummary _instance = new EmptySummary();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Every name falls to the default branch, so a body like {"a":1} still gives an
                // empty instance.
                switch (_name) {
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return _instance;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, EmptySummary equipmentSelectorData) throws IOException {
        if (equipmentSelectorData == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.endObject();
        }
    }
}
