package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import Lg.f_2;
import Lg.w_2;
import Pg.a_2;
import Pg.b_2;
import Pg.c_2;
import app.model4.Payload;

/**
 * namespace, id and key are all required strings, enforced on both read and write.
 */
public final class NamespacedKeyTypeAdapter extends w_2<Payload> {
    static {
        TypeToken.get(Payload.class);
    }

    public NamespacedKeyTypeAdapter(@SuppressWarnings("unused") f_2 gson) {
    }

    @Override
    public Payload read(a_2 in) throws IOException {

        b_2 peek = in.peek();
        if(b_2.NULL == peek) {
            in.nextNull();
            return null;
        }
        if(b_2.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Payload namespacedKey = new Payload();

        // Unknown keys are skipped, and a repeated key keeps its last value.
        while(in.hasNext()) {
            switch (in.nextName()) {
                case "namespace" : {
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
        // These are checked after the object, so the keys may come in any order. The first missing
        // one, in the order namespace, id, key, is the one reported.
        if (namespacedKey.namespace == null)
            throw new IOException("namespace cannot be null");
        if (namespacedKey.id == null)
            throw new IOException("id cannot be null");
        if (namespacedKey.key == null)
            throw new IOException("key cannot be null");

        return namespacedKey;
    }

    @Override
    public void write(c_2 out, Payload namespacedKey) throws IOException {

        if (namespacedKey == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("namespace");
        // Each required value is checked just before it is written, so a null field throws rather
        // than being emitted as JSON null.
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
