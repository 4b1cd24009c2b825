/*
 * Reads and writes MediaStub as an empty JSON object, ignoring every member on input and writing
 * {} on output. A JSON null reads as null, and a non-object value is skipped and reads as null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.media.MediaStub;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class MediaStubAdapter extends TypeAdapter<MediaStub> {
    
    static {
        TypeToken.get(MediaStub.class);
    }
    
    public MediaStubAdapter(Gson context) {
    }
    
    @Override
    public MediaStub read(JsonReader reader) throws IOException {
        // peek only inspects the token; nextNull or skipValue is what moves the reader past a
        // value that is not an object, so the enclosing parse can continue.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        MediaStub stub = new MediaStub();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each member is skipped along with any nested arrays and objects, so
            // {"x":[1,{"y":2}]} yields a fresh MediaStub.
            switch (name) {
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return stub;
    }
    
    @Override
    public void write(JsonWriter writer, MediaStub stub) throws IOException {
        if (stub == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
