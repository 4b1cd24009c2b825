/*
 * Maps any JSON object to a new PlaceholderData, skipping every member, and writes a non-null
 * PlaceholderData as {}. JSON null maps to null both ways, and other value kinds are skipped and
 * read as null. The Gson argument is unused.
 */
package com.flipkart.rome.datatypes.request.page.action.v1;

import app.dto.PlaceholderData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyActionAdapter extends TypeAdapter<PlaceholderData> {
    static {
        TypeToken.get(PlaceholderData.class);
    }

    public EmptyActionAdapter(Gson gson) {
    }

    @Override
    public PlaceholderData read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        PlaceholderData instance = new PlaceholderData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Only the default branch exists, so each member value is skipped, whether it is
            // nested or not.
            switch (name) {
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, PlaceholderData instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
