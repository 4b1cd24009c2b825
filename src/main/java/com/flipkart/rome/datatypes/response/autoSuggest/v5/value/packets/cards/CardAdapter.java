/*
 * Converts Card to and from an empty JSON object for Gson; reading turns JSON null or any
 * non-object value into a null Card.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes Card as a JSON object with no fields. Every key in the input is ignored.
 */
public final class CardAdapter extends TypeAdapter<Card> {

    public static final TypeToken<Card> TYPE_TOKEN = TypeToken.get(Card.class);

    /**
     * The Gson context is ignored because Card has no nested values needing other adapters.
     */
    public CardAdapter(Gson context) {
    }

    @Override
    public Card read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A value such as a number or array is skipped so the reader stays aligned for the next
        // token.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Card out = new Card();
        while (in.hasNext()) {
            // Each name must be consumed before its value can be skipped.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, Card value) throws IOException {
        // A null Card is written as JSON null, not as an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
