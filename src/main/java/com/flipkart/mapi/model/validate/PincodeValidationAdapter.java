/*
 * Maps a pincode validation response onto the Flags model: the JSON boolean valid goes into flag
 * and the number pincode goes into count. Reading ignores other keys and requires neither of these
 * two, while writing always emits both as primitives.
 */
package com.flipkart.mapi.model.validate;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.reflect.TypeToken;

import app.flags.Flags;

import java.io.IOException;

public final class PincodeValidationAdapter extends TypeAdapter<Flags> {

    static {
        // Resolves the type token at class load; the result is not kept.
        TypeToken.get(Flags.class);
    }

    /**
     * The Gson argument is accepted for a uniform constructor shape and is not used.
     */
    public PincodeValidationAdapter(Gson gson) {
    }

    @Override
    public Flags read(JsonReader reader) throws IOException {

        final JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        final Flags target = new Flags();
        while (reader.hasNext()) {
            final String key = reader.nextName();
            switch (key) {
                case "valid":
                    // The current field value is passed to the reader along with the token stream.
                    // At this point it is the new Flags object's value unless the key was already
                    // seen.
                    target.flag = CommonAdapters.BooleanAdapter.read(reader,target.flag);
                    break;

                case "pincode":
                    target.count= CommonAdapters.NumberAdapter2.read(reader,target.count);

                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return target;
    }

    @Override
    public void write(JsonWriter out, Flags validationResponse) throws IOException {
        if (validationResponse == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("valid");
        boolean valid = validationResponse.flag;
        out.value(valid);

        out.name("pincode");
        // Both values are written unconditionally, so a Flags that read never filled still
        // serialises with whatever defaults it holds.
        int pincode = validationResponse.count;
        out.value(pincode);
        out.endObject();
    }
}
