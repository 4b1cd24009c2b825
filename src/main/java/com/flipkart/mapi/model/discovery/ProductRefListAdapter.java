/*
 * Maps ProductRefList, which declares no fields, to and from JSON. Read accepts an object, throws
 * away every key and value, and returns a new empty instance. Write turns any non-null value into
 * {}. The Gson given to the constructor is ignored.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes ProductRefList as a JSON object with no fields. Every key in the input is ignored.
 */
public final class ProductRefListAdapter extends TypeAdapter<ProductRefList> {

    public static final TypeToken<ProductRefList> TYPE_TOKEN = TypeToken.get(ProductRefList.class);

    public ProductRefListAdapter(Gson context) {
    }

    @Override
    public ProductRefList read(JsonReader in) throws IOException {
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
        ProductRefList out = new ProductRefList();
        // Both the name and its value must be consumed for each key, or endObject would fail. For
        // example, {"ids":[1,2]} gives an empty ProductRefList, and writing that back yields {}.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, ProductRefList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
