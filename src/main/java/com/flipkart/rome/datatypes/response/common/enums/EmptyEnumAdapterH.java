/*
 * Converts Token to and from JSON as an object with no fields. A non-null value is written as {},
 * and reading returns a new Token no matter which keys appear.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import placeholders.Token;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyEnumAdapterH extends TypeAdapter<Token> {

    public static final TypeToken<Token> TYPE_TOKEN = TypeToken.get(Token.class);

    public EmptyEnumAdapterH(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, Token value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public Token read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Input that is neither null nor an object, for example a bare string, is skipped and read
        // as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Token result = new Token();
        // Every name falls to the default branch and its value is skipped, so {"t":1} reads the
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
