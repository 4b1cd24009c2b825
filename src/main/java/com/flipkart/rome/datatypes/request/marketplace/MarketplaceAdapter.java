/*
 * Maps any JSON object to a fresh EmptyHolder and writes an EmptyHolder as an empty object,
 * carrying no fields in either direction. JSON null maps to null both ways, and the Gson argument
 * is not used.
 */
package com.flipkart.rome.datatypes.request.marketplace;

import app.placeholder3.EmptyHolder;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MarketplaceAdapter extends TypeAdapter<EmptyHolder> {
    static {
        TypeToken.get(EmptyHolder.class);
    }

    public MarketplaceAdapter(Gson gson) {
    }

    @Override
    public EmptyHolder read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null, so mismatched input never raises an
        // error here.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        EmptyHolder instance = new EmptyHolder();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Every member is skipped, so input such as {"a":1} still yields an empty EmptyHolder.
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
    public void write(JsonWriter writer, EmptyHolder instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }
        // Only a non-null instance reaches this point and yields {}; null became JSON null above.
        writer.beginObject();
        writer.endObject();
    }
}
