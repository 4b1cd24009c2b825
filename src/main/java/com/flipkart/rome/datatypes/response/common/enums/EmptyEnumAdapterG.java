/*
 * Converts Sentinel to and from JSON as an empty object. A non-null Sentinel is written as {}, and
 * reading ignores every key inside the object.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import placeholders.Sentinel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyEnumAdapterG extends TypeAdapter<Sentinel> {

    public static final TypeToken<Sentinel> TYPE_TOKEN = TypeToken.get(Sentinel.class);

    public EmptyEnumAdapterG(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, Sentinel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public Sentinel read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A value that is not an object, such as a number, is consumed and read as null instead of
        // raising an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Sentinel result = new Sentinel();
        // Each key's value is skipped, so {"a":[1],"b":{}} still yields a fresh Sentinel, the same
        // as {}.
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
