/*
 * Hand-written Gson adapter for DeliveryInfo2 that writes an object with four keys, speed,
 * deliveryDate, charge and cutoffText, always in that order, and reads them back in any order. The
 * Price adapter for charge is fetched from Gson once in the constructor and shared by write and
 * read. The three text fields go through Gson's built-in string adapter. Null fields are written
 * as JSON null rather than omitted.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DeliveryInfoTypeAdapter2 extends TypeAdapter<DeliveryInfo2> {

    public final static TypeToken<DeliveryInfo2> TYPE_TOKEN = TypeToken.get(DeliveryInfo2.class);

    private final TypeAdapter<Price> chargeAdapter;

    public DeliveryInfoTypeAdapter2(Gson gson) {
        // Resolved through Gson, so the charge is encoded by whichever adapter that Gson instance
        // holds for PriceTypeAdapter.typeToken.
        this.chargeAdapter = gson.getAdapter(PriceTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter jsonWriter, DeliveryInfo2 deliveryInfo2) throws IOException {
        if (deliveryInfo2 == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("speed");
        // The same local carries speed, deliveryDate and cutoffText in turn, and is reassigned
        // just before each key is written.
        String string = deliveryInfo2.speed;
        if (string != null) {
            TypeAdapters.STRING.write(jsonWriter, string);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("deliveryDate");
        string = deliveryInfo2.deliveryDate;
        if (string != null) {
            TypeAdapters.STRING.write(jsonWriter, string);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("charge");
        Price price = deliveryInfo2.charge;
        if (price != null) {
            this.chargeAdapter.write(jsonWriter, price);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("cutoffText");
        string = deliveryInfo2.cutoffText;
        if (string != null) {
            TypeAdapters.STRING.write(jsonWriter, string);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }

    @Override
    public DeliveryInfo2 read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            DeliveryInfo2 deliveryInfo2 = new DeliveryInfo2();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // Each recognised key overwrites its field, so if "speed" appears twice the later
                // value wins. Keys not listed are skipped, and any field whose key is absent stays
                // null.
                switch (nextName) {
                    case "charge":
                        deliveryInfo2.charge = this.chargeAdapter.read(jsonReader);
                        break;
                    case "cutoffText":
                        deliveryInfo2.cutoffText = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "speed":
                        deliveryInfo2.speed = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "deliveryDate":
                        deliveryInfo2.deliveryDate = TypeAdapters.STRING.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return deliveryInfo2;
        }
    }
}
