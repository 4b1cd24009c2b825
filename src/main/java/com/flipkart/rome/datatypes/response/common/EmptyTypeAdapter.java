/*
 * Maps EmptyModelV, which has no serialized fields, to and from JSON. Any object is accepted and
 * all of its keys are skipped, and a non-null instance is always written as {}.
 */
package com.flipkart.rome.datatypes.response.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.EmptyModelV;

import java.io.IOException;

public final class EmptyTypeAdapter extends TypeAdapter<EmptyModelV> {

    // The token is built at class load but not kept.
    static {
        TypeToken.get(EmptyModelV.class);
    }

    /**
     * The Gson context is not used, since there are no nested adapters to resolve.
     */
    public EmptyTypeAdapter(Gson context) {
    }

    @Override
    public EmptyModelV read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // Only JSON null or an object produce a result: null for JSON null, and a fresh empty
        // instance for {} or {"a":1}; anything else is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        EmptyModelV out = new EmptyModelV();
        while (in.hasNext()) {
            String _name = in.nextName();
            // The switch has no named cases, so every key falls to default and its value is
            // skipped, however deeply nested it is.
            switch (_name) {
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return out;
    }

    @Override
    public void write(JsonWriter out, EmptyModelV in) throws IOException {
        if (in == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.endObject();
    }
}
