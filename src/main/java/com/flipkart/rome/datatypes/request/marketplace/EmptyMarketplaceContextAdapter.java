/*
 * Handles EmptyMarketplaceContext as a JSON object that carries no data. read returns a new
 * instance for any object and ignores every key in it. write always emits an empty object. A JSON
 * null gives null, and any non-object value is skipped and also gives null.
 */
package com.flipkart.rome.datatypes.request.marketplace;

import app.model.marketplace.EmptyMarketplaceContext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyMarketplaceContextAdapter extends TypeAdapter<EmptyMarketplaceContext> {
    // Resolves the type token eagerly; the result is not kept.
    static {
        TypeToken.get(EmptyMarketplaceContext.class);
    }

    /**
     * Needs no nested adapters, so the Gson argument is not used.
     */
    public EmptyMarketplaceContextAdapter(Gson gson) {}

    @Override
    public EmptyMarketplaceContext read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final EmptyMarketplaceContext result = new EmptyMarketplaceContext();
        // Every name and value must still be consumed so that endObject finds the closing brace.
        // {"a":1,"b":[2]} therefore reads as a fresh instance with nothing set.
        while (in.hasNext()) {
            final String $key = in.nextName();
            in.skipValue();
            switch ($key) {
                default:
                    break;
            }
        }
        in.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter out, EmptyMarketplaceContext object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        // Whatever the instance holds, the output is always {}.
        out.endObject();
    }
}
