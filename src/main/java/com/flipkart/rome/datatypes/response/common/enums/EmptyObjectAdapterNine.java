/*
 * Handles EmptyPayloadNine. read returns null for a JSON null, skips any non-object value and
 * returns null, and otherwise returns a fresh instance after walking past each member. write emits
 * null or {}.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import placeholders.EmptyPayloadNine;

import java.io.IOException;

/**
 * Reads and writes EmptyPayloadNine as a JSON object with no fields. Every key in the input is ignored.
 */
public final class EmptyObjectAdapterNine extends TypeAdapter<EmptyPayloadNine> {

    public static final TypeToken<EmptyPayloadNine> TYPE_TOKEN = TypeToken.get(EmptyPayloadNine.class);

    /**
     * The Gson argument is accepted but not stored, because this adapter needs no nested adapters.
     */
    public EmptyObjectAdapterNine(Gson context) {
    }

    @Override
    public EmptyPayloadNine read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        EmptyPayloadNine out = new EmptyPayloadNine();
        // skipValue also consumes a null value, so no separate null check is needed here. For
        // {"a":null,"b":{}}, both members are consumed before endObject.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, EmptyPayloadNine value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A non-null value is always written as {}.
        out.beginObject();
        out.endObject();
    }
}
