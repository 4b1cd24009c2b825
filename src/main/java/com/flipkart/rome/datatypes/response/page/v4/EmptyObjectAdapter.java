/*
 * Maps any JSON object to a fresh EmptyMarker and writes every EmptyMarker as an empty object, so
 * whatever the object contained is read past and dropped.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.model8.EmptyMarker;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyObjectAdapter extends TypeAdapter<EmptyMarker> {

    // Resolves the model's type token when this adapter class is initialised.
    static {
        TypeToken.get(EmptyMarker.class);
    }


    public EmptyObjectAdapter(Gson context){

    }

    @Override
    public EmptyMarker read(JsonReader reader) throws IOException {
        // Null gives null, and a non-object such as an array is skipped and also gives null.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        EmptyMarker s = new EmptyMarker();

        // Every key falls to the default branch, so each value, nested or not, is skipped. Both
        // {"a":1} and {} read as a new EmptyMarker.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();


        return s;
    }

    @Override
    public void write(JsonWriter writer, EmptyMarker s) throws IOException {
        if (null == s) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.endObject();
    }
}
