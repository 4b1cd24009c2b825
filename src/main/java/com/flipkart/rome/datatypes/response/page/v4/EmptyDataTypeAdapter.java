/*
 * Reads any JSON object into a new EmptyToken and writes an EmptyToken back as {}. Members are
 * consumed and thrown away, so {"a":1,"b":[2]} and {} both give an empty instance. A JSON null
 * gives null, and a non-object value is skipped and gives null. The Gson argument to the
 * constructor is ignored.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.model8.EmptyToken;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyDataTypeAdapter extends TypeAdapter<EmptyToken> {

    static {
        TypeToken.get(EmptyToken.class);
    }

    public EmptyDataTypeAdapter(Gson context) {

    }

    @Override
    public EmptyToken read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        EmptyToken instance = new EmptyToken();
        // The switch has only a default case, so each value is skipped. The loop still has to run
        // so that endObject finds the reader at the closing brace.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                default:
                    reader.skipValue();

            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, EmptyToken value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // No members are written, so non-null input always becomes {}.
        writer.beginObject();
        writer.endObject();
    }
}
