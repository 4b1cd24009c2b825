/*
 * Converts Flag to and from JSON as a field-less object. A non-null Flag becomes {}, null becomes
 * JSON null, and reading keeps no keys.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import placeholders.Flag;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyEnumAdapterI extends TypeAdapter<Flag> {

    public static final TypeToken<Flag> TYPE_TOKEN = TypeToken.get(Flag.class);

    public EmptyEnumAdapterI(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, Flag value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public Flag read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value, such as true or a number, is consumed and read as null rather than
        // failing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Flag result = new Flag();
        // Values are skipped after their names are read, so {"on":true} gives the same fresh Flag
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
