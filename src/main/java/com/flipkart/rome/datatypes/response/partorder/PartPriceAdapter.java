/*
 * Converts PartPrice to and from JSON with Gson's streaming API, matching object keys by name into
 * the four string fields and skipping unknown keys. Reading and writing both insist that price is
 * present, so any JSON this adapter emits can be read back by it. PartPriceInfoAdapter looks this
 * adapter up through the public type token.
 */
package com.flipkart.rome.datatypes.response.partorder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PartPriceAdapter extends TypeAdapter<PartPrice> {

    public static final TypeToken<PartPrice> typeToken = TypeToken.get(PartPrice.class);

    public PartPriceAdapter(Gson context) {
    }

    @Override public PartPrice read(JsonReader reader)
            throws IOException {
        // A JSON null maps to a null PartPrice; any other non-object value, such as an array or a
        // bare string, is consumed and also yields null instead of an error.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == reader.peek()) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        final PartPrice target = new PartPrice();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            // If a key repeats, the later value overwrites the earlier one; unknown keys are
            // skipped whole, nested values included.
            switch (name) {
                case "priceType":
                    target.priceType = TypeAdapters.STRING.read(reader);
                    break;
                case "price":
                    target.price = TypeAdapters.STRING.read(reader);
                    break;
                case "text":
                    target.text = TypeAdapters.STRING.read(reader);
                    break;
                case "secondaryText":
                    target.secondaryText = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object is consumed first; an object like
        // {"text":"x"} or one holding "price": null fails here.
        if (null == target.price) {
            throw new IOException("price cannot be null");
        }
        return target;
    }

    @Override public void write(JsonWriter writer, PartPrice source)
            throws IOException {
        if (null == source) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("priceType");
        // Absent optional fields are written as explicit JSON nulls rather than omitted, so every
        // write that does not throw carries all four keys in a fixed order.
        if (source.priceType != null) {
            TypeAdapters.STRING.write(writer, source.priceType);
        } else {
            writer.nullValue();
        }

        writer.name("price");
        if (null == source.price) {
            throw new IOException("price cannot be null");
        }
        TypeAdapters.STRING.write(writer, source.price);

        writer.name("text");
        if (source.text != null) {
            TypeAdapters.STRING.write(writer, source.text);
        } else {
            writer.nullValue();
        }

        writer.name("secondaryText");
        if (source.secondaryText != null) {
            TypeAdapters.STRING.write(writer, source.secondaryText);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
