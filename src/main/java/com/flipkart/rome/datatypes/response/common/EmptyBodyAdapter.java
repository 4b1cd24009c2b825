/*
 * Gson adapter that maps EmptyBody to and from a JSON object with no recognised members. Reading
 * accepts null, skips any non-object value and discards every member of an object, while writing
 * emits either null or {}.
 */
package com.flipkart.rome.datatypes.response.common;

import model.EmptyBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyBodyAdapter extends TypeAdapter<EmptyBody> {

    static {
        TypeToken.get(EmptyBody.class);
    }

    /**
     * Keeps no state; the Gson parameter only matches how StagFactory constructs it.
     */
    public EmptyBodyAdapter(Gson gsonContext){
    }
    @Override
    public EmptyBody read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object token such as [1,2] or "x" is consumed whole and read as null, so parsing
        // of the enclosing document continues.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        EmptyBody retVal = new EmptyBody();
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
    public void write(JsonWriter writer, EmptyBody value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
