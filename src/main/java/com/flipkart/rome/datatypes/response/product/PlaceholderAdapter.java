/*
 * Maps PlaceholderInfo to and from a JSON object while ignoring its contents. read consumes and
 * drops each member and returns a new bean, and write emits {} for any non-null bean. Thus
 * {"x":true} reads to a fresh PlaceholderInfo and writes back as {}.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dto2.PlaceholderInfo;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PlaceholderAdapter extends TypeAdapter<PlaceholderInfo> {
    
    // The type token is resolved eagerly but not kept.
    static {
        TypeToken.get(PlaceholderInfo.class);
    }
    
    public PlaceholderAdapter(Gson context) {
    }
    
    @Override
    public PlaceholderInfo read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object value such as a string or array is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        PlaceholderInfo bean = new PlaceholderInfo();
        while (reader.hasNext()) {
            // The name and its value are both consumed so that endObject finds the object closed.
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
        return bean;
    }
    
    @Override
    public void write(JsonWriter writer, PlaceholderInfo bean) throws IOException {
        // A null bean is written as JSON null, not as an empty object.
        if (bean == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
