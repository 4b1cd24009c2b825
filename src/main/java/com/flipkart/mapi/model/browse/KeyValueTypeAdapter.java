/*
 * Converts KeyValue to and from a JSON object with the string properties key and displayValue.
 * Reading accepts the keys in any order, skips unknown keys and leaves absent ones null. Writing
 * always emits both keys, as null when a field is unset.
 */
package com.flipkart.mapi.model.browse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class KeyValueTypeAdapter extends TypeAdapter<KeyValue> {
    public static final TypeToken<KeyValue> typeToken =
            TypeToken.get(KeyValue.class);

    public KeyValueTypeAdapter(Gson gson) {
    }

    @Override
    public KeyValue read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        // A JSON null yields null. Any non-object, such as a bare string, is skipped and also
        // yields null, so one bad element does not stop the parse of the enclosing JSON.
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        KeyValue keyValue = new KeyValue();
        while (reader.hasNext()) {
            // This local key holds the JSON property name. It is separate from the KeyValue field
            // of the same name, which the first case sets.
            String key = reader.nextName();
            switch (key) {
                case "key" :
                    // TypeAdapters.STRING also accepts a JSON null, giving null, and a boolean or
                    // number, giving its text form.
                    keyValue.key = TypeAdapters.STRING.read(reader);
                    break;
                case "displayValue" :
                    keyValue.displayValue = TypeAdapters.STRING.read(reader);
                    break;
                default :
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return keyValue;
    }

    @Override
    public void write(JsonWriter writer, KeyValue keyValue) throws IOException {
        if (keyValue == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("key");
        if (null != keyValue.key) {
            TypeAdapters.STRING.write(writer, keyValue.key);
        } else {
            writer.nullValue();
        }
        writer.name("displayValue");
        if (null != keyValue.displayValue) {
            TypeAdapters.STRING.write(writer, keyValue.displayValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
