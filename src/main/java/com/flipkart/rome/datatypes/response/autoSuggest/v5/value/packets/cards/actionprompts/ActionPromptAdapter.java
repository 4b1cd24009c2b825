/*
 * Maps ActionPrompt to JSON as an empty object: reading checks the token kind, drains each key of
 * an object, even {}, and returns a new instance, and writing emits {} or null.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.actionprompts;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes ActionPrompt as a JSON object with no fields. Every key in the input is ignored.
 */
public final class ActionPromptAdapter extends TypeAdapter<ActionPrompt> {

    public static final TypeToken<ActionPrompt> TYPE_TOKEN = TypeToken.get(ActionPrompt.class);

    public ActionPromptAdapter(Gson context) {
    }

    @Override
    public ActionPrompt read(JsonReader in) throws IOException {
        // A JSON null gives null, and an array or scalar is skipped whole and also gives null, so
        // the enclosing parse goes on after it.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ActionPrompt out = new ActionPrompt();
        // Each pass consumes one name and its complete value, so the loop always advances, and
        // endObject then finds the closing brace.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, ActionPrompt value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
