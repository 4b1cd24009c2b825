/*
 * Gson adapter for EmptyPayload: a JSON object of any content reads back as a new, untouched
 * EmptyPayload, JSON null reads as null, and writing produces {} or null.
 */
package com.flipkart.rome.datatypes.response.common;

import app.model.EmptyPayload;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyPayloadAdapter extends TypeAdapter<EmptyPayload> {

    static {
        TypeToken.get(EmptyPayload.class);
    }

    /**
     * The Gson argument is accepted but not stored; no nested adapters are needed.
     */
    public EmptyPayloadAdapter(Gson gsonContext){
    }
    @Override
    public EmptyPayload read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // Example: {"a":1} gives a new instance, null gives null, and 42 is skipped and gives
        // null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        EmptyPayload retVal = new EmptyPayload();
        while (reader.hasNext()){
            String name = reader.nextName();
            switch (name){
                default:
                    reader.skipValue();
                    break;
            }
        }
        // endObject needs the loop to have drained every member first.
        reader.endObject();
        return retVal;
    }

    @Override
    public void write(JsonWriter writer, EmptyPayload value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
