/*
 * Maps EmptyValue to an empty JSON object. Reading consumes any object and discards its members,
 * and writing a non-null value emits {}; the Gson context is not used.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import app.widget5.EmptyValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyValueAdapter extends TypeAdapter<EmptyValue> {

    // The type token is created when the class loads but is not kept.
    static {
        TypeToken.get(EmptyValue.class);
    }

    public EmptyValueAdapter(Gson context) {

    }

    @Override
    public EmptyValue read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // Only an object produces an EmptyValue; any other value is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        EmptyValue result = new EmptyValue();
        // Every member is skipped, so {"a":1,"b":[2]} still yields a fresh EmptyValue with nothing
        // set.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, EmptyValue object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.endObject();
    }
}
