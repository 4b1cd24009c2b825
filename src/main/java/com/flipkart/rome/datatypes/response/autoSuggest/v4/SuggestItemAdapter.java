/*
 * Reads and writes SuggestItem as JSON while mapping no members. Any object that is read becomes a
 * new SuggestItem whose fields take nothing from the input. Any non-null value is written as {},
 * and JSON null maps to Java null in both directions.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4;

import app.payload.SuggestItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SuggestItemAdapter extends TypeAdapter<SuggestItem> {

    private static final TypeToken TYPE_TOKEN = TypeToken.get(SuggestItem.class);

    public SuggestItemAdapter(final Gson context) {
    }

    @Override
    public SuggestItem read(final JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // A token that does not open an object, for example the number 3, is skipped and read as
        // null rather than rejected.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        final SuggestItem tmpResult = new SuggestItem();
        // Every key, known or not, reaches the default branch, so its whole value is skipped.
        while (jsonReader.hasNext()) {
            final String jsonName = jsonReader.nextName();
            switch (jsonName) {
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return tmpResult;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final SuggestItem value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.endObject();
    }
}
