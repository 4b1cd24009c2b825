/*
 * Maps EmptyInfo to and from a JSON object while ignoring every member. read consumes and discards
 * each name and value and returns a fresh bean, and write always emits an empty object. So
 * {"a":1,"b":[2]} reads to a new EmptyInfo and writes back as {}.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dto2.EmptyInfo;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyAdapter extends TypeAdapter<EmptyInfo> {
    
    // The type token is resolved eagerly but not kept.
    static {
        TypeToken.get(EmptyInfo.class);
    }
    
    public EmptyAdapter(Gson context) {
    }
    
    @Override
    public EmptyInfo read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object value such as a number or array is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        EmptyInfo bean = new EmptyInfo();
        while (reader.hasNext()) {
            // Both the name and its value must be consumed before endObject can close the object.
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
        return bean;
    }
    
    @Override
    public void write(JsonWriter writer, EmptyInfo bean) throws IOException {
        // A null bean becomes JSON null rather than {}.
        if (bean == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
