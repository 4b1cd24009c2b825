/*
 * Converts EnumPayloadB to and from JSON for Gson as an object with no fields. read skips every
 * member of an incoming object and returns a new EnumPayloadB, and write always emits {} for a
 * non-null value. JSON null becomes Java null and back.
 */
package com.flipkart.rome.datatypes.response.product.entities.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import enummodel.EnumPayloadB;

import java.io.IOException;

public final class EmptyObjectTypeAdapterB extends TypeAdapter<EnumPayloadB> {

    // The type token is created but not kept.
    static {
        TypeToken.get(EnumPayloadB.class);
    }


    public EmptyObjectTypeAdapterB(final Gson stag) {
    }

    @Override
    public EnumPayloadB read(final JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // Any other token, for example a number or an array, is skipped in full so the stream
        // position stays correct, and the result is null rather than an object.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        EnumPayloadB out = new EnumPayloadB();
        // No key is mapped to a field, so {"x":true} and {} both produce an equivalent new
        // EnumPayloadB.
        while (reader.hasNext()) {
            final String _name_ = reader.nextName();
            switch (_name_) {
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return out;
    }

    @Override
    public void write(final JsonWriter writer, final EnumPayloadB out) throws IOException {
        if (out == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
