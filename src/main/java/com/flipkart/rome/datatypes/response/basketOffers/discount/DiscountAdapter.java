/*
 * Converts Interval objects to and from a JSON object with the keys "type", "currentValue" and
 * "targetValue". read returns null for a JSON null or any non-object value, skips unknown keys and
 * requires "type". write always emits all three keys and refuses an Interval whose type is null.
 */
package com.flipkart.rome.datatypes.response.basketOffers.discount;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.NumberAdapter2;

import app.metrics2.Interval;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class DiscountAdapter extends TypeAdapter<Interval> {
    public static final TypeToken<Interval> typeToken = TypeToken.get(Interval.class);

    public DiscountAdapter(Gson ctx) {
    }

    /**
     * A JSON null is consumed and yields null. Any other non-object token, such as an array or
     * number, is skipped whole so the reader lands on the next value, and null is returned instead
     * of an error.
     */
    public Interval read(final JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Interval d = new Interval();
        for (; in.hasNext(); ) {
            String label = in.nextName();
            switch (label) {
                case "type":
                    d.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                // "currentValue" fills start and "targetValue" fills end. The field's current
                // value goes to NumberAdapter2 along with the reader.
                case "currentValue":
                    d.start = NumberAdapter2.read(in, d.start);
                    break;
                case "targetValue":
                    d.end = NumberAdapter2.read(in, d.end);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // This check runs only after endObject, so the whole object is consumed first. An object
        // with no "type" key, or with "type": null, fails here.
        if (d.type == null) {
            throw new IOException("type cannot be null");
        }
        return d;
    }

    public void write(final JsonWriter out, final Interval src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        // The "type" name is already written when this throws, so the writer is left with an open
        // object and a dangling name.
        if (src.type == null) {
            throw new IOException("type cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(out, src.type);
        out.name("currentValue");
        out.value(src.start);
        out.name("targetValue");
        out.value(src.end);

        out.endObject();
    }
}
