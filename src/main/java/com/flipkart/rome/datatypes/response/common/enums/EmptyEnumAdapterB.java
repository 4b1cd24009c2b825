/*
 * Converts EmptyPayloadThree to and from JSON as a field-less object. A non-null value always
 * becomes {}, null becomes JSON null, and reading keeps none of the keys it meets.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import enummodel.EmptyPayloadThree;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyEnumAdapterB extends TypeAdapter<EmptyPayloadThree> {

    public static final TypeToken<EmptyPayloadThree> TYPE_TOKEN = TypeToken.get(EmptyPayloadThree.class);

    public EmptyEnumAdapterB(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, EmptyPayloadThree value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public EmptyPayloadThree read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object token is skipped along with any nested content and gives null, so the parse
        // continues past it.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final EmptyPayloadThree result = new EmptyPayloadThree();
        // The switch has only a default branch, so each value is skipped and {"a":true} reads the
        // same as {}.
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
