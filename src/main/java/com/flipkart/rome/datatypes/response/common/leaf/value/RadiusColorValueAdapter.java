/*
 * Converts between OverlayItem objects and JSON objects holding an index key and a text key. The
 * constructor looks up the Integer and String adapters from Gson once. read hands each recognised
 * key's value to the matching adapter, and write emits both keys in the order index, then text.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.OverlayItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes OverlayItem, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class RadiusColorValueAdapter extends TypeAdapter<OverlayItem> {

    public static final TypeToken<OverlayItem> typeToken = TypeToken.get(OverlayItem.class);

    private final TypeAdapter<Integer> indexAdapter;
    private final TypeAdapter<String> textAdapter;

    public RadiusColorValueAdapter(Gson gson) {
        indexAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        textAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public OverlayItem read(JsonReader in) throws IOException {
        // A JSON null yields null. An array or primitive is skipped whole and also yields null
        // rather than throwing.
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
        OverlayItem instance = new OverlayItem();
        // Example: {"text":"a","index":2} fills both fields whatever the key order. {"index":null}
        // leaves index untouched, because the null check runs before the switch.
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "index":
                    instance.index = indexAdapter.read(in);
                    continue;
                case "text":
                    instance.text = textAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, OverlayItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Both keys are always written. A null field is still passed to its adapter, and that
        // adapter decides what appears in the output.
        out.beginObject();
        out.name("index");
        indexAdapter.write(out, value.index);
        out.name("text");
        textAdapter.write(out, value.text);
        out.endObject();
    }
}
