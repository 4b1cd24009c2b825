/*
 * Converts a BaseRecord to and from JSON without carrying any data. read consumes an object,
 * throws away all of its properties and returns a new BaseRecord, and write always emits {}. JSON
 * null maps to null, and any other non-object value is skipped and gives null.
 */
package com.flipkart.rome.datatypes.request.autosuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.BaseRecord;

import java.io.IOException;

/**
 * Reads and writes {@link BaseRecord}, which has no properties; every property read is skipped.
 **/
public final class EmptyObjectAdapter extends TypeAdapter<BaseRecord> {
    static {
        TypeToken.get(BaseRecord.class);
    }

    /**
     * The adapter keeps no state, so the Gson argument is not stored.
     */
    public EmptyObjectAdapter(final Gson gson) {}

    @Override
    public BaseRecord read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final BaseRecord instance = new BaseRecord();
        // Both the property name and its value have to be consumed, or the reader would stop in
        // the middle of the object and endObject would fail.
        while (reader.hasNext()) {
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();

        return instance;
    }

    @Override
    public void write(final JsonWriter writer, final BaseRecord src) throws IOException {
        if (null == src) {
            writer.nullValue();
            return;
        }

        // Writes {} whatever the BaseRecord holds.
        writer.beginObject();
        writer.endObject();
    }
}
