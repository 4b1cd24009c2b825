/*
 * Converts PlaceHolder to and from JSON as an object with no fields. read discards every key of an
 * object and returns a PlaceHolder from its no-argument constructor, and write emits {} for any
 * non-null value.
 */
package com.flipkart.rome.datatypes.response.tracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import tracking.PlaceHolder;

import java.io.IOException;

/**
 * Reads and writes PlaceHolder as a JSON object with no fields. Every key in the input is ignored.
 */
public final class TrackingParamAdapter extends TypeAdapter<PlaceHolder> {
    /**
     * Refers to the same PlaceHolder type as TYPE_TOKEN.
     */
    public static final TypeToken<PlaceHolder> typeToken = TypeToken.get(PlaceHolder.class);


    public static final TypeToken<PlaceHolder> TYPE_TOKEN = TypeToken.get(PlaceHolder.class);

    public TrackingParamAdapter(Gson context) {
    }

    @Override
    public PlaceHolder read(JsonReader in) throws IOException {
        // Null input gives null. A non-object value is consumed and also gives null, leaving the
        // reader past it.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        PlaceHolder out = new PlaceHolder();
        while (in.hasNext()) {
            // Names and values are consumed in pairs, which keeps the reader in step until the
            // closing brace.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, PlaceHolder value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Always {} for a non-null value.
        out.beginObject();
        out.endObject();
    }
}
