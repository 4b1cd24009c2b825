/*
 * Converts LayoutData to and from a JSON object with two string members, "id" and "key", by
 * explicit field handling instead of reflection. Neither write nor read keeps state between calls,
 * so one instance can serve any number of values.
 */
package com.flipkart.mapi.model.component;

import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class LayoutDataTypeAdapter extends TypeAdapter<LayoutData> {
    /**
     * Token for LayoutData, which LayoutResponseDataTypeAdapter passes to Gson to obtain the
     * LayoutData adapter.
     */
    public static final TypeToken<LayoutData> layoutDataTypeToken = TypeToken.get(LayoutData.class);

    /**
     * The Gson argument is unused here because both fields go through the built-in string adapter.
     */
    public LayoutDataTypeAdapter(com.google.gson.Gson gson) {
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, LayoutData instance) throws IOException {
        // A null object becomes JSON null, not an empty object.
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Both keys are always written. A LayoutData with a null id still produces "id": null.
        out.name("id");
        String id = instance.id;
        if (id != null) {
            TypeAdapters.STRING.write(out, id);
        } else {
            out.nullValue();
        }
        out.name("key");
        String key = instance.key;
        if (key != null) {
            TypeAdapters.STRING.write(out, key);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public LayoutData read(com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken token = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            // Any other value, such as an array or a bare string, is consumed whole so the reader
            // stays positioned after it, and the result is null.
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            LayoutData retVal = new LayoutData();
            while (in.hasNext()) {
                String name = in.nextName();
                // The hash code narrows the candidates first. The equals check then rejects a
                // different name that happens to share the hash, and that name is skipped like any
                // unknown key.
                switch (name.hashCode()) {
                    case 3355:
                        if (name.equals("id")) {
                            retVal.id = TypeAdapters.STRING.read(in);
                            break;
                        }
                        in.skipValue();
                        break;
                    case 106079:
                        if (name.equals("key")) {
                            retVal.key = TypeAdapters.STRING.read(in);
                            break;
                        }
                        in.skipValue();
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            // Keys missing from the input leave the fields as a fresh LayoutData holds them.
            in.endObject();
            return retVal;
        }
    }
}
