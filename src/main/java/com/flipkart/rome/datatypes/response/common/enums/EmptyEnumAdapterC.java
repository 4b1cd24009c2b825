/*
 * Converts Marker to and from JSON as an empty object. A non-null Marker is written as {}, and
 * reading returns a new Marker whatever keys the object holds.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import placeholders.Marker;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyEnumAdapterC extends TypeAdapter<Marker> {

    public static final TypeToken<Marker> TYPE_TOKEN = TypeToken.get(Marker.class);

    public EmptyEnumAdapterC(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, Marker value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public Marker read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A value that is not an object is consumed and read as null instead of failing, for
        // example a bare string.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Marker result = new Marker();
        // Each name is consumed and its value skipped, so {"m":{"n":1}} still yields a default
        // Marker.
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return result;
    }
}
