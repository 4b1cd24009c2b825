/*
 * Converts a Measurement to and from a slot-move JSON object, where fromSlotId maps to label and
 * toSlotId maps to measureValue. Both keys are required in both directions. Reading collects them
 * in any order and validates them after the object closes. Writing throws as soon as a missing
 * value is reached. The constructor ignores its Gson argument.
 */
package com.flipkart.rome.datatypes.request.checkout.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.product2.Measurement;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SlotMoveTypeAdapter extends TypeAdapter<Measurement> {

    public static final TypeToken<Measurement> typeToken = TypeToken.get(Measurement.class);

    public SlotMoveTypeAdapter(Gson gsonContext) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public Measurement read(JsonReader reader) throws IOException {
        // Null input gives null. Non-object input is skipped and also gives null, without any
        // required-key check.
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

        Measurement mInstance = new Measurement();

        // Unknown members are skipped. A repeated key keeps its last value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "fromSlotId":
                    mInstance.label = TypeAdapters.STRING.read(reader);
                    break;
                case "toSlotId":
                    mInstance.measureValue = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // fromSlotId is checked first, so when both keys are missing the message names fromSlotId.
        // For example, {"toSlotId":"7"} is read fully and then fails with "fromSlotId cannot be
        // null".
        if (mInstance.label == null) {
            throw new IOException("fromSlotId cannot be null");
        }

        if (mInstance.measureValue == null) {
            throw new IOException("toSlotId cannot be null");
        }

        return mInstance;
    }

    @Override
    public void write(JsonWriter writer, Measurement value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // The name is written before each null check, so a failure leaves a partly written object
        // in the output.
        writer.beginObject();
        writer.name("fromSlotId");
        if (value.label != null) {
            TypeAdapters.STRING.write(writer, value.label);
        } else {
            throw new IOException("fromSlotId cannot be null");
        }
        writer.name("toSlotId");
        if (value.measureValue != null) {
            TypeAdapters.STRING.write(writer, value.measureValue);
        } else {
            throw new IOException("toSlotId cannot be null");
        }
        writer.endObject();
    }
}
