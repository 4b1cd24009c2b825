/*
 * Converts Divider to an empty JSON object and back, so none of its fields are read or written
 * here. read returns null for a JSON null or a non-object value, and otherwise a new Divider after
 * discarding every member. write emits null or {}.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import placeholders.Divider;

/**
 * Reads and writes Divider, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class EmptyObjectAdapterFour extends TypeAdapter<Divider> {

    public static final TypeToken<Divider> TYPE_TOKEN = TypeToken.get(Divider.class);


    public EmptyObjectAdapterFour(Gson gson) {
    }

    @Override
    public Divider read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Input like true or ["x"] is skipped rather than rejected, and it reads as null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Divider instance = new Divider();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // No names are matched, so after the null check each member value is consumed by
            // skipValue. Given {"t":1}, "t" is skipped and the Divider keeps its defaults.
            switch (name) {
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Divider value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The object is opened and closed at once, so the state of the Divider never reaches the
        // output.
        out.beginObject();
        out.endObject();
    }
}
