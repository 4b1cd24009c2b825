/*
 * Converts AvailabilityPriceData to and from a JSON object with "type", "available" and "minPrice"
 * keys. minPrice is delegated to the Price adapter obtained from Gson at construction. Both
 * directions treat type as mandatory and throw IOException when it is missing, while the other two
 * keys are optional.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AvailabilityAdapter extends TypeAdapter<AvailabilityPriceData> {
    private final TypeAdapter<Price> minPriceAdapter;

    static {
        TypeToken.get(AvailabilityPriceData.class);
    }

    public AvailabilityAdapter(Gson gson) {
        this.minPriceAdapter = gson.getAdapter(PriceAdapters.typeToken);
    }

    @Override
    @SuppressWarnings("unchecked")
    public AvailabilityPriceData read(JsonReader reader) throws IOException {

        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        AvailabilityPriceData instance = new AvailabilityPriceData();

        while (reader.hasNext()) {
            String jsonTag = reader.nextName();

            switch (jsonTag) {
                case "type": {

                    instance.type = TypeAdapters.STRING.read(reader);
                    break;

                }
                case "available": {
                    // The current field value, as the AvailabilityPriceData constructor left it,
                    // is handed to BooleanAdapter.read as a second argument.
                    instance.available = CommonAdapters.BooleanAdapter.read(reader, instance.available);
                    break;

                }
                case "minPrice": {

                    instance.minPrice = minPriceAdapter.read(reader);
                    break;

                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // The check runs only after endObject, so the whole object is consumed before the
        // exception. For example, {"available":true} is read fully and then rejected. A JSON null
        // type counts as missing too, because TypeAdapters.STRING returns null for it.
        if (instance.type == null) {
            throw new java.io.IOException("type cannot be null");
        }


        return instance;

    }

    @Override
    public void write(JsonWriter writer, AvailabilityPriceData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name("type");
        String type_value = value.type;
        // The exception fires after beginObject and the "type" name have been written, so the
        // writer is left inside an open object.
        if (type_value == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, type_value);

        writer.name("available");
        writer.value(value.available);

        writer.name("minPrice");
        Price minPriceValue = value.minPrice;
        if (minPriceValue != null) {

            minPriceAdapter.write(writer, minPriceValue);

        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
