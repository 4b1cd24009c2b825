/*
 * Converts FlagEntry to and from a three-key JSON object with Gson's streaming API. The JSON keys
 * do not match the Java field names: enabled is stored under selected, key under params and value
 * under uri, and read applies the same mapping in reverse. Unknown keys are skipped, and a
 * non-object input reads as null.
 */
package com.flipkart.rome.datatypes.response.sherlock;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model5.FlagEntry;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ResourceTypeAdapter extends TypeAdapter<FlagEntry> {

    public static final TypeToken<FlagEntry> TYPE_TOKEN =
            TypeToken.get(FlagEntry.class);

    @SuppressWarnings("unchecked")
    public ResourceTypeAdapter(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter out, FlagEntry value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A boolean field is always written, and it is false if never set.
        out.name("selected");
        {
            boolean fieldValue = value.enabled;
            out.value(fieldValue);
        }
        // The Java field key is written under the params key, so both sides must change together
        // if either is renamed.
        out.name("params");
        {
            String fieldValue = value.key;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("uri");
        {
            String fieldValue = value.value;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.endObject();
    }

    @Override
    public FlagEntry read(JsonReader in) throws IOException {
        // JSON null returns null, and any other non-object value is consumed and also returns
        // null.
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        FlagEntry token_ = new FlagEntry();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "selected":
                    // The helper gets the field's current value, which is false on a fresh
                    // FlagEntry.
                    token_.enabled = CommonAdapters.BooleanAdapter.read(in, token_.enabled);
                    break;
                case "params":
                    token_.key = TypeAdapters.STRING.read(in);
                    break;
                case "uri":
                    token_.value = TypeAdapters.STRING.read(in);
                    break;
                // Skipping the value keeps the reader aligned on the next name.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return token_;
    }
}
