/*
 * Converts EmptyPayloadFive to and from JSON as a field-less object. A non-null value is written
 * as {} and null as JSON null. Reading ignores any keys inside the object.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import enummodel.EmptyPayloadFive;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyEnumAdapterE extends TypeAdapter<EmptyPayloadFive> {

    public static final TypeToken<EmptyPayloadFive> TYPE_TOKEN = TypeToken.get(EmptyPayloadFive.class);

    public EmptyEnumAdapterE(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, EmptyPayloadFive value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public EmptyPayloadFive read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value, for example a number or a boolean, is consumed whole and read as
        // null rather than raising an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final EmptyPayloadFive result = new EmptyPayloadFive();
        // Every value is skipped after its name is read, so {"k":"v"} gives the same new
        // EmptyPayloadFive as {}.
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
