/*
 * Converts DeliveryInfo to and from a JSON object with "speed", "deliveryDate" and
 * "deliveryCharge" keys. The date and price delegates are fetched from the Gson instance once in
 * the constructor and reused on every call. Their formats therefore follow however that Gson was
 * configured. All three keys are optional on read and always named on write, with nullValue
 * standing in for a missing field.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Date;

public final class DeliveryInfoAdapter extends TypeAdapter<DeliveryInfo> {
    public static final TypeToken<DeliveryInfo> TYPE_TOKEN = TypeToken.get(DeliveryInfo.class);
    private final TypeAdapter<Date> dateAdapter;
    private final TypeAdapter<Price> priceAdapter;

    public DeliveryInfoAdapter(Gson gson) {
        // Gson supplies a Date adapter whose text format depends on its builder settings. Output
        // written by one Gson may therefore not parse in a differently configured one.
        this.dateAdapter = gson.getAdapter(TypeToken.get(Date.class));
        // This is the same PriceAdapters token AvailabilityAdapter uses for minPrice, so with one
        // Gson instance delivery charges and minimum prices share one JSON shape.
        this.priceAdapter = gson.getAdapter(PriceAdapters.typeToken);
    }

    @Override
    @SuppressWarnings("unchecked")
    public DeliveryInfo read(JsonReader reader) throws IOException {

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

        DeliveryInfo instance = new DeliveryInfo();

        while (reader.hasNext()) {
            String jsonTag = reader.nextName();

            switch (jsonTag) {
                case "speed": {

                    instance.speed = TypeAdapters.STRING.read(reader);
                    break;

                }
                case "deliveryDate": {
                    instance.deliveryDate = dateAdapter.read(reader);
                    break;

                }
                case "deliveryCharge": {

                    instance.deliveryCharge = priceAdapter.read(reader);
                    break;

                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        // endObject is needed before returning so the caller's reader is positioned after this
        // object.
        reader.endObject();
        return instance;

    }

    @Override
    public void write(JsonWriter writer, DeliveryInfo value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name("speed");
        String speedValue = value.speed;
        if (speedValue != null) {

            TypeAdapters.STRING.write(writer, speedValue);

        } else {
            writer.nullValue();
        }

        writer.name("deliveryDate");
        Date deliveryDateValue = value.deliveryDate;
        if (deliveryDateValue != null) {

            dateAdapter.write(writer, deliveryDateValue);

        } else {
            writer.nullValue();
        }

        writer.name("deliveryCharge");
        Price deliveryChargeValue = value.deliveryCharge;
        if (deliveryChargeValue != null) {

            priceAdapter.write(writer, deliveryChargeValue);

        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
