/*
 * Reads and writes TextPair as a two-member JSON object, "key" and "value", each handled by Gson's
 * String adapter, which the constructor resolves once. read assigns members as they appear and
 * ignores the rest, and write emits both, key first.
 */
package com.flipkart.rome.datatypes.response.common;

import app.cart.model.TextPair;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes TextPair, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class TextPairAdapter extends TypeAdapter<TextPair> {

    public static final TypeToken<TextPair> typeToken = TypeToken.get(TextPair.class);

    private final TypeAdapter<String> keyAdapter;
    private final TypeAdapter<String> valueAdapter;

    public TextPairAdapter(Gson gson) {
        keyAdapter = gson.getAdapter(TypeToken.get(String.class));
        valueAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public TextPair read(JsonReader in) throws IOException {
        // peek leaves the token in place, and each branch below consumes it so that the reader
        // ends just past this value.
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
        TextPair instance = new TextPair();
        // Example: {"value":"b","extra":[1],"key":"a"} sets value to "b", skips the array and sets
        // key to "a", so the order in the input does not matter.
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "key":
                    instance.key = keyAdapter.read(in);
                    continue;
                case "value":
                    instance.value = valueAdapter.read(in);
                    continue;
            }
            // Only unmatched names reach this line, because the matched cases continue the loop.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, TextPair value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The output always has "key" and then "value", for example {"key":"a","value":"b"}, even
        // if the input listed them the other way round.
        out.beginObject();
        out.name("key");
        keyAdapter.write(out, value.key);
        out.name("value");
        valueAdapter.write(out, value.value);
        out.endObject();
    }
}
