/*
 * Converts EmptyPayloadOne to and from JSON as an object with no fields. A non-null value is
 * written as {}, and reading ignores every key inside the object.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import enummodel.EmptyPayloadOne;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyEnumAdapterA extends TypeAdapter<EmptyPayloadOne> {

    public static final TypeToken<EmptyPayloadOne> TYPE_TOKEN = TypeToken.get(EmptyPayloadOne.class);

    public EmptyEnumAdapterA(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, EmptyPayloadOne value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public EmptyPayloadOne read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Anything other than null or an object, for example a string or a number, is consumed and
        // read as null rather than raising an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final EmptyPayloadOne result = new EmptyPayloadOne();
        // Every key is read and its value skipped, so {"x":[1,2]} yields the same fresh instance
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
