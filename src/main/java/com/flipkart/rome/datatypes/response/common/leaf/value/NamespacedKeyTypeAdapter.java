/*
 * Maps Payload objects to and from JSON objects with three string keys, namespace, id and key, all
 * required in both directions. The Gson argument goes unused because every field goes through
 * Gson's built-in string adapter. Reading is lenient about shape: null or non-object input gives
 * null and unknown keys are skipped. It is strict about content, rejecting any missing field after
 * the object is closed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Payload;

public final class NamespacedKeyTypeAdapter extends TypeAdapter<Payload> {
    static {
        TypeToken.get(Payload.class);
    }

    public NamespacedKeyTypeAdapter(@SuppressWarnings("unused") Gson gson) {
    }

    @Override
    public Payload read(JsonReader in) throws IOException {

        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped whole, so the reader stays positioned after it and the
        // caller gets null.
        if(JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Payload namespacedKey = new Payload();

        while(in.hasNext()) {
            switch (in.nextName()) {
                case "namespace" : {
                    // TypeAdapters.STRING also accepts JSON numbers and booleans and keeps their
                    // text, so "id": 42 is stored as the string "42".
                    String namespace = TypeAdapters.STRING.read(in);
                    namespacedKey.namespace = namespace;
                    break;
                }
                case "id" : {
                    String id = TypeAdapters.STRING.read(in);
                    namespacedKey.id = id;
                    break;
                }
                case "key" : {
                    String key = TypeAdapters.STRING.read(in);
                    namespacedKey.key = key;
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The checks run in field order, so input missing both id and key reports only the id
        // error. An empty string passes; only null fails.
        if (namespacedKey.namespace == null)
            throw new IOException("namespace cannot be null");
        if (namespacedKey.id == null)
            throw new IOException("id cannot be null");
        if (namespacedKey.key == null)
            throw new IOException("key cannot be null");

        return namespacedKey;
    }

    @Override
    public void write(JsonWriter out, Payload namespacedKey) throws IOException {

        if (namespacedKey == null) {
            out.nullValue();
            return;
        }
        // Output key order is namespace, id, key. Each null check runs after its key name has been
        // handed to the writer.
        out.beginObject();
        out.name("namespace");
        if (namespacedKey.namespace == null) 
            throw new IOException("namespace cannot be null");
        
        TypeAdapters.STRING.write(out, namespacedKey.namespace);
        out.name("id");
        if (namespacedKey.id == null) 
            throw new IOException("id cannot be null");
        
        TypeAdapters.STRING.write(out, namespacedKey.id);
        out.name("key");
        if (namespacedKey.key == null) 
            throw new IOException("key cannot be null");
        
        TypeAdapters.STRING.write(out, namespacedKey.key);
        out.endObject();
    }
}
