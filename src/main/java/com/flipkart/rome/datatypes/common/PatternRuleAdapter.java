/*
 * Converts BaseRecord to and from a JSON object with the keys "length" and "regex", stored in the
 * version and label fields. Reading takes "length" through GsonAdapters.IntegerAdapter2, with the
 * current version passed in, and takes "regex" as a string, skipping other keys; non-object tokens
 * and JSON null yield null. Neither field is required; writing emits length directly and writes a
 * null label through nullValue.
 */
package com.flipkart.rome.datatypes.common;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.listing.BaseRecord;

import java.io.IOException;

public final class PatternRuleAdapter extends TypeAdapter<BaseRecord> {
    static {
        // Obtains the BaseRecord type token at class initialisation and discards it.
        TypeToken.get(BaseRecord.class);
    }

    public PatternRuleAdapter(Gson gson) {
    }

    @Override
    public BaseRecord read(JsonReader jr) throws IOException {
        final JsonToken token = jr.peek();
        if (null == token) {
            jr.skipValue();
            return null;
        }
        switch (token) {
            case NULL:
                jr.nextNull();
                return null;
            case BEGIN_OBJECT:
                break;
            default:
                jr.skipValue();
                return null;
        }

        jr.beginObject();

        final BaseRecord instance = new BaseRecord();

        while (jr.hasNext()) {
            switch (jr.nextName()) {
                case "length":
                    // The current version is passed as a second argument, so IntegerAdapter2
                    // receives the value already held alongside the reader.
                    instance.version = GsonAdapters.IntegerAdapter2.read(jr, instance.version);
                    break;
                case "regex":
                    instance.label = TypeAdapters.STRING.read(jr);
                    break;
                default:
                    jr.skipValue();
                    break;
            }
        }
        jr.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter jr, BaseRecord instance) throws IOException {
        if (null == instance) {
            jr.nullValue();
            return;
        }

        jr.beginObject();

        jr.name("length");
        // version goes straight to JsonWriter.value with no null check.
        jr.value(instance.version);

        jr.name("regex");
        if (null != instance.label) {
            TypeAdapters.STRING.write(jr, instance.label);
        } else {
            jr.nullValue();
        }

        jr.endObject();
    }
}
