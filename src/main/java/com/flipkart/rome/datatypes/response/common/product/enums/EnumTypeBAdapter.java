/*
 * Converts EnumTypeB to and from JSON as an object with no fields, using Gson's streaming reader
 * and writer. Null input reads as null, an object reads as a fresh EnumTypeB with all members
 * ignored, and writing produces null or {}. Fields an EnumTypeB may carry are neither written nor
 * restored.
 */
package com.flipkart.rome.datatypes.response.common.product.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import productenums.EnumTypeB;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unused")
public final class EnumTypeBAdapter extends TypeAdapter<EnumTypeB> {
    private static final TypeToken<EnumTypeB> TYPE_TOKEN = TypeToken.get(EnumTypeB.class);

    public EnumTypeBAdapter(final Gson gson) {


    }
    @Override
    public EnumTypeB read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        // Consuming the null keeps the reader aligned for the caller's next token.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A string, number or array is skipped entirely and read as null instead of raising a
        // parse error.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final EnumTypeB erObject = new EnumTypeB();
        // The model has no serialized properties, so every value is skipped.
        while (in.hasNext()) {
            Switch:
            switch (in.nextName()) {
                default:
                    in.skipValue();
                    break Switch;
            }
        }
        in.endObject();
        return erObject;
    }

    @Override
    public void write(final JsonWriter out, final EnumTypeB enumTypeB) throws IOException {
        if (enumTypeB == null) {
            out.nullValue();
        } else {
            // The output is an empty object whatever the instance holds.
            out.beginObject();


            out.endObject();
        }
    }

}
