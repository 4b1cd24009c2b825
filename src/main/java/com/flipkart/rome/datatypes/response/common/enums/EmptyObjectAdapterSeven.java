/*
 * Converts Filler to and from an empty JSON object. read consumes exactly one JSON value and
 * builds a new Filler only when that value is an object. write emits an object with no members for
 * any non-null Filler. The constructor takes Gson but keeps nothing.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import placeholders.Filler;

/**
 * Reads and writes Filler, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class EmptyObjectAdapterSeven extends TypeAdapter<Filler> {

    public static final TypeToken<Filler> TYPE_TOKEN = TypeToken.get(Filler.class);


    public EmptyObjectAdapterSeven(Gson gson) {
    }

    @Override
    public Filler read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value such as [0,0] is skipped whole and gives null instead of an error.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Filler instance = new Filler();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // The switch matches no name, so each non-null member is skipped, and {"n":1,"m":null}
            // still ends as a default Filler.
            switch (name) {
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Filler value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A non-null Filler is always written as {}.
        out.beginObject();
        out.endObject();
    }
}
