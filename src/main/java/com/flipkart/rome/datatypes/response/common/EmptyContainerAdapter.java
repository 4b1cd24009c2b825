/*
 * Converts EmptyContainer between Java and JSON for Gson. On read, JSON null gives null, any other
 * non-object is skipped and gives null, and an object yields a fresh instance after every member
 * is skipped. On write, null gives null and any instance gives {}.
 */
package com.flipkart.rome.datatypes.response.common;

import model.EmptyContainer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyContainerAdapter extends TypeAdapter<EmptyContainer> {

    static {
        TypeToken.get(EmptyContainer.class);
    }

    public EmptyContainerAdapter(Gson gsonContext){
    }
    @Override
    public EmptyContainer read(JsonReader reader) throws IOException {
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
        EmptyContainer retVal = new EmptyContainer();
        // Every member name falls to the default branch, so nested values of any depth are
        // consumed and the reader ends on the closing brace that endObject expects.
        while (reader.hasNext()){
            String name = reader.nextName();
            switch (name){
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return retVal;
    }

    @Override
    public void write(JsonWriter writer, EmptyContainer value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
