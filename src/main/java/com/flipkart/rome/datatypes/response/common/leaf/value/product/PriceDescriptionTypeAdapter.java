/*
 * Converts an ExtendedCollection to and from JSON, and its only mapped key, parent, holds a nested
 * ItemCollection. The nested object goes to whatever adapter Gson supplies for ItemCollection, so
 * the rules for reading and writing it come from that adapter, not from this one. Every other key
 * in the input is passed over.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.ExtendedCollection;
import app.catalog.ItemCollection;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes ExtendedCollection, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class PriceDescriptionTypeAdapter extends TypeAdapter<ExtendedCollection> {

    public static final TypeToken<ExtendedCollection> TYPE_TOKEN = TypeToken.get(ExtendedCollection.class);

    private final TypeAdapter<ItemCollection> parentAdapter;

    public PriceDescriptionTypeAdapter(Gson gson) {
        // Looked up once at construction rather than on each read or write call.
        parentAdapter = gson.getAdapter(TypeToken.get(ItemCollection.class));
    }

    @Override
    public ExtendedCollection read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ExtendedCollection instance = new ExtendedCollection();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                // Example: {"parent":{"entries":[]},"id":7} fills parent from the nested object
                // and skips id, while {"parent":null} is consumed before this switch and leaves
                // parent untouched.
                case "parent":
                    instance.parent = parentAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ExtendedCollection value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("parent");
        parentAdapter.write(out, value.parent);
        out.endObject();
    }
}
