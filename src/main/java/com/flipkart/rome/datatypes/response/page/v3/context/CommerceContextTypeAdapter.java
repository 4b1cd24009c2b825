/*
 * Maps JSON onto an empty CommerceContext: null and non-object input read as null, any object
 * reads as a new instance, and a non-null value writes as {}, so {"id":7} read and written back
 * becomes {}.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import pagecontext.CommerceContext;

import java.io.IOException;

/**
 * Reads and writes CommerceContext as a JSON object with no fields. Every key in the input is ignored.
 */
public final class CommerceContextTypeAdapter extends TypeAdapter<CommerceContext> {

    public static final TypeToken<CommerceContext> TYPE_TOKEN = TypeToken.get(CommerceContext.class);

    public CommerceContextTypeAdapter(Gson context) {
    }

    @Override
    public CommerceContext read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value such as [1,[2]] or "x" is consumed whole, so the reader ends past it
        // and the caller can read on.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CommerceContext out = new CommerceContext();
        while (in.hasNext()) {
            // The key must be consumed before its value; skipValue then drops the value and any
            // nesting.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, CommerceContext value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
