/*
 * Converts EmptyPayloadFour to and from JSON as an object with no fields. Writing a non-null value
 * gives {}, and reading drops every key found in the object.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import enummodel.EmptyPayloadFour;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyEnumAdapterD extends TypeAdapter<EmptyPayloadFour> {

    public static final TypeToken<EmptyPayloadFour> TYPE_TOKEN = TypeToken.get(EmptyPayloadFour.class);

    public EmptyEnumAdapterD(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, EmptyPayloadFour value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public EmptyPayloadFour read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Input that is neither null nor an object, such as an array, is skipped and read as null,
        // so the parse keeps going after it.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final EmptyPayloadFour result = new EmptyPayloadFour();
        // Because every name falls to the default branch, {"x":1,"y":2} reads the same as {}: a
        // fresh EmptyPayloadFour.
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
