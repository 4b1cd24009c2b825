/*
 * Converts an ItemLabel to and from a flat JSON object for Gson with the string keys type, key and
 * value. It holds no state, and every property goes through Gson's built-in string adapter. A null
 * type is rejected both when writing and after reading.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.model.section.ItemLabel;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
public final class KeyValueComponentTypeAdapter extends TypeAdapter<ItemLabel> {

    // Resolves the model's type token when the class loads.
    static {
        TypeToken.get(ItemLabel.class);
    }

    /**
     * No adapters are cached, since all three properties are plain strings handled by
     * TypeAdapters.STRING.
     */
    public KeyValueComponentTypeAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter out, ItemLabel value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String mType = value.type;
        // This throws after beginObject and the type name, so the writer is left inside an open
        // object.
        if (mType == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, mType);

        // The JSON key "key" carries the text field and "value" carries url, and read applies the
        // same mapping. Null strings are written as null.
        out.name("key");
        String key = value.text;
        if (key != null) {
            TypeAdapters.STRING.write(out, key);
        } else {
            out.nullValue();
        }

        out.name("value");
        String mValue = value.url;
        if (mValue != null) {
            TypeAdapters.STRING.write(out, mValue);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public ItemLabel read(JsonReader in) throws IOException {
        // A null yields null, and any non-object value is skipped whole and also yields null.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ItemLabel itemLabel = new ItemLabel();
        while (in.hasNext()) {
            String name = in.nextName();
            // For example, {"type":"t","key":"Color","value":"Red"} gives type t, text Color and
            // url Red, and a repeated key keeps its last value.
            switch (name) {
                case "type":
                    itemLabel.type = TypeAdapters.STRING.read(in);
                    continue;
                case "key":
                    itemLabel.text = TypeAdapters.STRING.read(in);
                    continue;
                case "value":
                    itemLabel.url = TypeAdapters.STRING.read(in);
                    continue;
                // This skips an unknown key's value; break leaves the switch but not the loop.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // This fails only after the object has been consumed, when no type key was seen or the
        // type held null.
        if (itemLabel.type == null) {
            throw new IOException("type cannot be null");
        }
        return itemLabel;
    }
}
