/*
 * Reads and writes KeyValue objects as JSON objects with a required "type", optional "key" and
 * "value" strings, and an optional "imageValue". The imageValue member goes to the adapter Gson
 * returns for ImageTypeAdapter's token. Unknown members are skipped on read, and write always
 * emits all four members.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.KeyValue;
import app.model4.Page;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class KeyValueTypeAdapter extends TypeAdapter<KeyValue> {

    /**
     * Fetched once in the constructor and reused for every read and write of imageValue.
     */
    private final TypeAdapter<Page> imageAdapter;

    static {
        // Type token is resolved eagerly; the result is not kept.
        TypeToken.get(KeyValue.class);
    }

    public KeyValueTypeAdapter(Gson gson) {
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    /**
     * Returns null for JSON null and for any non-object token, consuming the latter so the
     * enclosing parse can continue. Names are matched exactly, so "Key" counts as unknown and is
     * skipped.
     */
    @Override
    public KeyValue read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        KeyValue o = new KeyValue();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "type":
                    o.type = TypeAdapters.STRING.read(reader);
                    break;
                case "value":
                    o.value = TypeAdapters.STRING.read(reader);
                    break;
                case "key":
                    o.key = TypeAdapters.STRING.read(reader);
                    break;
                case "imageValue":
                    o.imageValue = imageAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // A missing "type" and an explicit "type": null both leave the field null and fail here,
        // after the object is fully consumed.
        if (o.type == null) {
            throw new IOException("type cannot be null");
        }

        return o;
    }

    /**
     * Writes type, value, key and imageValue in that order, with JSON null for absent optional
     * members. A null type throws after beginObject, which leaves the object unfinished.
     */
    @Override
    public void write(JsonWriter writer, KeyValue o) throws IOException {
        if (o == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = o.type;

        if (type == null) {
            throw new IOException("type cannot be null");
        }

        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, type);
        writer.name("value");
        String value = o.value;

        if (value != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value);
        } else {
            writer.nullValue();
        }
        writer.name("key");
        String key = o.key;

        if (key != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, key);
        } else {
            writer.nullValue();
        }

        writer.name("imageValue");
        Page imageValue = o.imageValue;

        if (imageValue != null) {
            imageAdapter.write(writer, imageValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
