/*
 * Converts one PriceInfo to and from a JSON object with a boolean "isFinal" and the strings
 * "price", "displayName" and "currency". read fills a new PriceInfo one key at a time and skips
 * any other key. write emits the three strings, then isFinal. PriceDetailsAdapter looks up the
 * PriceInfo adapter from Gson by typeToken and applies it to each element of its prices array.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.PriceInfo;

import adapters.CommonAdapters.BooleanAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class PriceInfoAdapter extends TypeAdapter<PriceInfo> {
    /**
     * Token that PriceDetailsAdapter passes to gson.getAdapter to get the PriceInfo element
     * adapter.
     */
    public static final TypeToken<PriceInfo> typeToken = TypeToken.get(PriceInfo.class);
    public PriceInfoAdapter(Gson gson) {
    }
    @Override
    public PriceInfo read(JsonReader reader) throws IOException {
        // A JSON null yields null. Any other non-object value is skipped whole and also yields
        // null.
        JsonToken peek = reader.peek();
        if (NULL == peek) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        PriceInfo ret = new PriceInfo();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "isFinal":
                    // The current isFinal value of the new PriceInfo is passed in with the reader.
                    ret.isFinal = BooleanAdapter.read(reader, ret.isFinal);
                    break;
                case "price":
                    // The price is kept as a string. Gson's STRING adapter also accepts a JSON
                    // number here and returns its text, so no numeric parsing or rounding happens
                    // in this adapter.
                    ret.price = TypeAdapters.STRING.read(reader);
                    break;
                case "displayName":
                    ret.displayName = TypeAdapters.STRING.read(reader);
                    break;
                case "currency":
                    ret.currency = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // Unrecognised keys are skipped with their full value.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return ret;
    }
    @Override
    public void write(JsonWriter writer, PriceInfo value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Keys are written in a different order from the read cases, but the names match, so read
        // accepts this output.
        if (value.displayName != null) {
            writer.name("displayName");
            TypeAdapters.STRING.write(writer, value.displayName);
        } else {
            writer.name("displayName");
            writer.nullValue();
        }
        if (value.price != null) {
            writer.name("price");
            TypeAdapters.STRING.write(writer, value.price);
        } else {
            writer.name("price");
            writer.nullValue();
        }
        if (value.currency != null) {
            writer.name("currency");
            TypeAdapters.STRING.write(writer, value.currency);
        } else {
            writer.name("currency");
            writer.nullValue();
        }
        // isFinal is written last, directly as a boolean, with no null branch.
        writer.name("isFinal");
        writer.value(value.isFinal);
        writer.endObject();
    }
}
