/*
 * Converts one rate-card table cell, a Flag, to and from a JSON object. The object holds a
 * required "value" string, kept in name, and an optional "bumpedUp" flag, kept in active. A null
 * or non-object value reads as null, and unknown members are skipped. A missing value fails on
 * both read and write.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.rateCards;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.document.Flag;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import adapters.GsonAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class RateCardCellAdapter extends TypeAdapter<Flag> {

    public static final TypeToken<Flag> typeToken = TypeToken.get(Flag.class);

    /**
     * No nested adapters are needed, so the Gson argument is unused; it matches how StagFactory
     * constructs every adapter.
     */
    public RateCardCellAdapter(Gson gson) {
    }

    @Override
    public Flag read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final Flag dto = new Flag();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "value":
                    dto.name = TypeAdapters.STRING.read(in);
                    break;
                case "bumpedUp":
                    // The current active value is passed with the reader; when bumpedUp is absent
                    // this line never runs and active keeps its initial value.
                    dto.active = GsonAdapters.BooleanAdapter.read(in, dto.active);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // A cell such as {"bumpedUp":true} with no value fails here, after its object has been
        // consumed.
        if (dto.name == null) {
            throw new IOException("value cannot be null");
        }
        return dto;
    }

    @Override
    public void write(JsonWriter out, Flag dto) throws IOException {
        if (dto == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("value");
        // The value name is already written when this check runs, so a failure leaves the object
        // open.
        if (dto.name == null) {
            throw new IOException("value cannot be null");
        }
        TypeAdapters.STRING.write(out, dto.name);
        out.name("bumpedUp");
        out.value(dto.active);
        out.endObject();
    }
}
