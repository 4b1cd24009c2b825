/*
 * Serializes TextWeight objects, a pair of optional strings named text and weight, as a flat JSON
 * object. read skips unknown keys and returns null for JSON null or any non-object value, while
 * write emits both keys in order, using null for unset ones. BaggageTypeAdapter looks this adapter
 * up by its token for each element of its baggage list.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import flightmodels.TextWeight;

public final class TextWeightTypeAdapter extends TypeAdapter<TextWeight> {
    public static final TypeToken<TextWeight> textWeightTypeToken = TypeToken.get(TextWeight.class);
    /**
     * No nested adapters are needed because both fields are plain strings.
     */
    public TextWeightTypeAdapter(final Gson gson) {
    }

    @Override
    public TextWeight read(final JsonReader in) throws IOException {
        final JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final TextWeight instance = new TextWeight();
        while (in.hasNext()) {
            final String jsonTag = in.nextName();
            switch(jsonTag) {
                case "text":
                    instance.text = TypeAdapters.STRING.read(in);
                    break;
                case "weight":
                    // weight is kept as text; a JSON number such as 15 is stored as "15" by the
                    // string adapter.
                    instance.weight = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // No field is required, so {} yields a TextWeight with both fields null.
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final TextWeight instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("text");
        if (instance.text != null) {
            TypeAdapters.STRING.write(out, instance.text);
        } else {
            out.nullValue();
        }
        out.name("weight");
        if (instance.weight != null) {
            TypeAdapters.STRING.write(out, instance.weight);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
