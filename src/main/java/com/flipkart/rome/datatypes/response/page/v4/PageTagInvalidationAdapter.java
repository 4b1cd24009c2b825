/*
 * Converts between a NameSet and an object holding its names key, handing the value to Gson's
 * Set<String> adapter, fetched once in the constructor. Keys may come in any order; a repeated key
 * overwrites the earlier one, so {"names":["a"],"names":["b"]} ends with the set from ["b"].
 */
package com.flipkart.rome.datatypes.response.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import entity.NameSet;
import java.io.IOException;
import java.util.Set;

/**
 * Reads and writes NameSet, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class PageTagInvalidationAdapter extends TypeAdapter<NameSet> {

    public static final TypeToken<NameSet> TYPE_TOKEN = TypeToken.get(NameSet.class);

    private final TypeAdapter<Set<String>> namesAdapter;

    public PageTagInvalidationAdapter(Gson gson) {
        // The anonymous TypeToken subclass keeps the String element type, so Gson returns an
        // adapter for Set<String> rather than a raw Set.
        namesAdapter = gson.getAdapter(new TypeToken<Set<String>>() {});
    }

    @Override
    public NameSet read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        NameSet instance = new NameSet();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null is consumed and skipped, leaving the field as the NameSet constructor set it,
            // so {"names":["a"],"names":null} keeps the set from ["a"].
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "names":
                    instance.names = namesAdapter.read(in);
                    // continue bypasses the skipValue below, which would otherwise swallow the
                    // token after the value just read.
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, NameSet value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("names");
        namesAdapter.write(out, value.names);
        out.endObject();
    }
}
