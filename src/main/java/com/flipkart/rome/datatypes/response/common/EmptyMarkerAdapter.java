/*
 * Reads and writes EmptyMarker for Gson as a memberless JSON object. Read returns null for null or
 * non-object input, and otherwise a new instance with all members discarded; write emits null or
 * {}.
 */
package com.flipkart.rome.datatypes.response.common;

import app.model.listing.EmptyMarker;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyMarkerAdapter extends TypeAdapter<EmptyMarker> {

    static {
        TypeToken.get(EmptyMarker.class);
    }

    public EmptyMarkerAdapter(Gson gsonContext){
    }
    @Override
    public EmptyMarker read(JsonReader reader) throws IOException {
        // Peeking first lets null and non-object tokens be handled without consuming anything the
        // later branches need.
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
        EmptyMarker retVal = new EmptyMarker();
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
    public void write(JsonWriter writer, EmptyMarker value) throws IOException {
        // Nothing from the instance is written, so any data it holds does not survive a write
        // followed by a read.
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
