/*
 * Converts a FilterOption to and from a JSON object whose keys "from", "to", "message" and
 * "isChecked" map onto the fields key, label, value and checked. Reading makes one streaming pass
 * over the object's members and fills a freshly constructed instance. Writing always emits all
 * four keys, using JSON null for absent strings. The Gson passed to the constructor is not stored,
 * so the adapter keeps no per-instance state.
 */
package com.flipkart.rome.datatypes.request.checkout.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.product2.FilterOption;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class GiftMessageTypeAdapter extends TypeAdapter<FilterOption> {

    public static final TypeToken<FilterOption> typeToken = TypeToken.get(FilterOption.class);

    public GiftMessageTypeAdapter(Gson gsonContext) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public FilterOption read(JsonReader reader) throws IOException {
        // A JSON null gives a null result. Any other non-object value, such as an array, string or
        // number, is consumed with skipValue and also gives null, so either way the reader ends up
        // past the value.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        FilterOption mInstance = new FilterOption();

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped so that each nextName is followed by exactly one consumed value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "from":
                    mInstance.key = TypeAdapters.STRING.read(reader);
                    break;
                case "to":
                    mInstance.label = TypeAdapters.STRING.read(reader);
                    break;
                case "message":
                    mInstance.value = TypeAdapters.STRING.read(reader);
                    break;
                case "isChecked":
                    // The boolean reader receives the stream and the field's current value.
                    mInstance.checked = CommonAdapters.BooleanAdapter.read(reader, mInstance.checked);
                    break;
                default:
                    reader.skipValue();
            }
        }
        // No key is required, so an empty object {} produces an instance whose fields keep their
        // constructor defaults.
        reader.endObject();

        return mInstance;
    }

    @Override
    public void write(JsonWriter writer, FilterOption value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Null strings are written as explicit JSON nulls rather than left out, so the output
        // always has the same four keys.
        writer.name("from");
        if (value.key != null) {
            TypeAdapters.STRING.write(writer, value.key);
        } else {
            writer.nullValue();
        }
        writer.name("to");
        if (value.label != null) {
            TypeAdapters.STRING.write(writer, value.label);
        } else {
            writer.nullValue();
        }
        writer.name("message");
        if (value.value != null) {
            TypeAdapters.STRING.write(writer, value.value);
        } else {
            writer.nullValue();
        }
        writer.name("isChecked");
        writer.value(value.checked);

        writer.endObject();
    }
}
