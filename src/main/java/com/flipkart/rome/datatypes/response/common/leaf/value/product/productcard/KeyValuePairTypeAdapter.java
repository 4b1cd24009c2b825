/*
 * Reads a KeyValuePair from a JSON object that holds a key string and a value string, and writes
 * it back as an object with those two names in that order. Both strings pass through String
 * adapters from Gson, resolved in the constructor.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import page.model.KeyValuePair;

/**
 * Reads and writes KeyValuePair, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class KeyValuePairTypeAdapter extends TypeAdapter<KeyValuePair> {

    public static final TypeToken<KeyValuePair> TYPE_TOKEN = TypeToken.get(KeyValuePair.class);

    private final TypeAdapter<String> keyAdapter;
    private final TypeAdapter<String> valueAdapter;

    public KeyValuePairTypeAdapter(Gson gson) {
        keyAdapter = gson.getAdapter(TypeToken.get(String.class));
        // Both lookups request the same type, but separate fields let either key switch to another
        // type without touching the other.
        valueAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public KeyValuePair read(JsonReader in) throws IOException {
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
        KeyValuePair instance = new KeyValuePair();
        while (in.hasNext()) {
            String name = in.nextName();
            // Example: {"key":"size","value":null} sets key to "size" and leaves value at its
            // default, because the null is consumed here before the switch.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "key":
                    instance.key = keyAdapter.read(in);
                    continue;
                // With Gson's default String adapter a number or boolean is accepted too, so
                // {"value":42} stores the text "42", which is later written back as a quoted
                // string.
                case "value":
                    instance.value = valueAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, KeyValuePair value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("key");
        keyAdapter.write(out, value.key);
        out.name("value");
        valueAdapter.write(out, value.value);
        out.endObject();
    }
}
