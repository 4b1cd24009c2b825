/*
 * Converts a key/value pair between JSON and the KeyValue model for Gson: a string under "key",
 * and a map with string keys and arbitrary values under "value". The constructor builds the map
 * adapter once from the Gson instance's Object adapter, and read and write both reuse it. Read
 * fills fields by key name. Write always emits both keys and uses JSON null for a missing field.
 */
package com.flipkart.mapi.model.productInfo;

import adapters.CommonAdapters;
import app.model.catalog.KeyValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class KeyValueTypeAdapter extends TypeAdapter<KeyValue> {

    public static final TypeToken<KeyValue> typeToken = TypeToken.get(KeyValue.class);
    /**
     * Adapter that the Gson instance supplies for Object. Each map value goes through it, so a
     * value can take any JSON shape that adapter handles.
     */
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> objectMapAdapter;

    public KeyValueTypeAdapter(Gson context) {
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        // Map keys are read and written with Gson's built-in string adapter and values with
        // objectAdapter. MapConstructor supplies the map instance that gets filled.
        objectMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
    }

    /**
     * A JSON null gives null, and any other value that is not an object is skipped and also gives
     * null. Inside an object, unknown keys are skipped, a repeated key keeps its last value, and a
     * missing key leaves the field as the KeyValue constructor set it.
     */
    @Override public KeyValue read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            reader.beginObject();
            KeyValue keyValue = new KeyValue();
            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    case "key": {
                        keyValue.key = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "value": {
                        // The whole "value" entry is parsed as one map. For example,
                        // {"key":"Color","value":{"a":1}} produces a KeyValue whose map holds one
                        // entry, a, with its value as produced by objectAdapter.
                        keyValue.value = objectMapAdapter.read(reader);
                        break;
                    }
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            return keyValue;
        } else {
            reader.skipValue();
            return null;
        }
    }

    @Override public void write(JsonWriter writer, KeyValue value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("key");
        final String key = value.key;
        if (key != null) {
            TypeAdapters.STRING.write(writer, key);
        } else {
            writer.nullValue();
        }
        writer.name("value");
        final Map<String, Object> map = value.value;
        if (map != null) {
            // The map is written through the same map adapter that read uses, so each entry's
            // value is serialized by the Gson Object adapter.
            objectMapAdapter.write(writer, map);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
