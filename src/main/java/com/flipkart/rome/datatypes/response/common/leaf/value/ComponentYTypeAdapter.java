/*
 * Reads any JSON object as a new ComponentY and writes any non-null ComponentY as {}; each read
 * consumes exactly one JSON value so the surrounding parse stays aligned.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ComponentY;

import java.io.IOException;

/**
 * Reads and writes ComponentY as a JSON object with no fields. Every key in the input is ignored.
 */
public final class ComponentYTypeAdapter extends TypeAdapter<ComponentY> {

    public static final TypeToken<ComponentY> TYPE_TOKEN = TypeToken.get(ComponentY.class);

    public ComponentYTypeAdapter(Gson context) {
    }

    @Override
    public ComponentY read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            // Anything other than an object, such as true or [ ], is discarded in full and reads
            // as null.
            in.skipValue();
            return null;
        }
        in.beginObject();
        ComponentY out = new ComponentY();
        while (in.hasNext()) {
            // Each pass removes one name and its whole value, so {"a":{"b":[1]}} ends after one
            // pass.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, ComponentY value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
