/*
 * Gson type adapter for EmptyHolder that treats its JSON form as an object whose members are all
 * ignored. Null round-trips as null, a non-object input is skipped and read as null, and every
 * non-null value is written as {}.
 */
package com.flipkart.rome.datatypes.response.common;

import app.model8.EmptyHolder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyHolderAdapter extends TypeAdapter<EmptyHolder> {

    /**
     * Public token for EmptyHolder that other adapters can hand to Gson.getAdapter, as
     * WidgetConfigAdapter does with the tokens of its nested types.
     */
    public final static TypeToken<EmptyHolder> typeToken = TypeToken.get(EmptyHolder.class);
    public EmptyHolderAdapter(Gson gsonContext){
    }
    @Override
    public EmptyHolder read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // Skipping instead of throwing keeps a wrongly typed value from aborting the whole parse.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        EmptyHolder retVal = new EmptyHolder();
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
    public void write(JsonWriter writer, EmptyHolder value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
