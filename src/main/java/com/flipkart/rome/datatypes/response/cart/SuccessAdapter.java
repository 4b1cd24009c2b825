/*
 * Reads and writes FlagHolder as a JSON object whose single "success" key is held in the enabled
 * field. No key is required, so an empty object yields a FlagHolder with enabled left as a new
 * instance has it. Any other keys are skipped.
 */
package com.flipkart.rome.datatypes.response.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;

import app.page.model.FlagHolder;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SuccessAdapter extends TypeAdapter<FlagHolder> {
    static {
        TypeToken.get(FlagHolder.class);
    }

    public SuccessAdapter(Gson ctx) {
    }

    /**
     * A JSON null gives null. Any non-object value is skipped whole and also gives null.
     */
    public FlagHolder read(final JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        FlagHolder d = new FlagHolder();
        for (; in.hasNext(); ) {
            String label = in.nextName();
            switch (label) {
                case "success":
                    // The current value of enabled is passed to BooleanAdapter.read along with the
                    // reader.
                    d.enabled = BooleanAdapter.read(in, d.enabled);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return d;
    }

    public void write(final JsonWriter out, final FlagHolder src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("success");
        // "success" is always written, which is the key read looks for, so the output reads back
        // into the same field.
        out.value(src.enabled);

        out.endObject();
    }
}
