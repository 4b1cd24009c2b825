/*
 * Reads any JSON object as a new CyvaLorPlaceholderA without inspecting keys, reads null and
 * non-object values as null, and writes a non-null instance as {}; no field content passes through
 * either way.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.CyvaLorPlaceholderA;

import java.io.IOException;

/**
 * Reads and writes CyvaLorPlaceholderA as a JSON object with no fields. Every key in the input is ignored.
 */
public final class CyvaLorPlaceholderAdapterA extends TypeAdapter<CyvaLorPlaceholderA> {

    public static final TypeToken<CyvaLorPlaceholderA> TYPE_TOKEN = TypeToken.get(CyvaLorPlaceholderA.class);

    public CyvaLorPlaceholderAdapterA(Gson context) {
    }

    @Override
    public CyvaLorPlaceholderA read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // skipValue consumes the whole mismatched value, for example all of [{"a":1},2], so the
        // caller's reader is not left mid-value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CyvaLorPlaceholderA out = new CyvaLorPlaceholderA();
        // With {"a":1,"b":{"c":2}} the loop runs twice: nextName takes the key and skipValue drops
        // the value with its nesting.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, CyvaLorPlaceholderA value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
