/*
 * Maps Badge to an empty JSON object and back. read accepts only a JSON object, discards its
 * members and returns a Badge from the no-argument constructor. write emits {} for any non-null
 * Badge. The Gson argument plays no part.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import placeholders.Badge;

/**
 * Reads and writes Badge, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class EmptyObjectAdapterOne extends TypeAdapter<Badge> {

    public static final TypeToken<Badge> TYPE_TOKEN = TypeToken.get(Badge.class);


    public EmptyObjectAdapterOne(Gson gson) {
    }

    @Override
    public Badge read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Any value that is not an object, for example "new" or 3, is skipped in full and yields
        // null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Badge instance = new Badge();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // With no cases, each member ends at skipValue after the null check, so {"label":"x"}
            // yields a default Badge.
            switch (name) {
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Badge value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Nothing of the Badge is written, only an object with no members.
        out.beginObject();
        out.endObject();
    }
}
