/*
 * Converts Tag2 to and from JSON as an object with no fields. A non-null Tag2 is written as {},
 * and reading ignores every key the object contains.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import placeholders.Tag2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyEnumAdapterJ extends TypeAdapter<Tag2> {

    public static final TypeToken<Tag2> TYPE_TOKEN = TypeToken.get(Tag2.class);

    public EmptyEnumAdapterJ(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, Tag2 value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public Tag2 read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Anything other than null or an object, for example an array, is consumed and read as
        // null instead of raising an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Tag2 result = new Tag2();
        // Each value is skipped once its name is read, so {"x":"y"} yields the same new Tag2 as
        // {}.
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
