/*
 * Turns every JSON object into a fresh CyvaLorPlaceholderB and every other value, JSON null
 * included, into null; writing gives {} for an instance and null otherwise, so {"k":true} read and
 * written back becomes {}.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.CyvaLorPlaceholderB;

import java.io.IOException;

/**
 * Reads and writes CyvaLorPlaceholderB as a JSON object with no fields. Every key in the input is ignored.
 */
public final class CyvaLorPlaceholderAdapterB extends TypeAdapter<CyvaLorPlaceholderB> {

    public static final TypeToken<CyvaLorPlaceholderB> TYPE_TOKEN = TypeToken.get(CyvaLorPlaceholderB.class);

    /**
     * The Gson argument is not stored, since nothing here needs a nested adapter.
     */
    public CyvaLorPlaceholderAdapterB(Gson context) {
    }

    @Override
    public CyvaLorPlaceholderB read(JsonReader in) throws IOException {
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
        CyvaLorPlaceholderB out = new CyvaLorPlaceholderB();
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        // Consuming the closing brace puts the reader after the object, where the enclosing
        // adapter looks for its next key or element.
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, CyvaLorPlaceholderB value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
