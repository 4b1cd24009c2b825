/*
 * Streams DeliveryBadge to and from JSON by hand, without reflection. The Price adapter is looked
 * up from the Gson instance once at construction and reused for every charge value in both
 * directions. write always emits all five keys, using JSON null for absent objects, while read
 * accepts keys in any order, ignores unknown ones and leaves missing ones at the field defaults.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DeliveryBadgeTypeAdapter extends TypeAdapter<DeliveryBadge> {

    public final static TypeToken<DeliveryBadge> TYPE_TOKEN = TypeToken.get(DeliveryBadge.class);

    private final TypeAdapter<Price> priceAdapter;

    public DeliveryBadgeTypeAdapter(Gson gson) {
        // Asking Gson for the adapter, instead of constructing PriceTypeAdapter directly, means
        // the charge uses whatever adapter this Gson instance holds for that token.
        this.priceAdapter = gson.getAdapter(PriceTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter jsonWriter, DeliveryBadge deliveryBadge) throws IOException {
        if (deliveryBadge == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Booleans are primitives, so fasterDelivery and freeDelivery are always written as true
        // or false, never null. The key order here is fixed and differs from the field declaration
        // order.
        jsonWriter.name("fasterDelivery");
        jsonWriter.value(deliveryBadge.fasterDelivery);
        jsonWriter.name("text");
        String string = deliveryBadge.text;
        if (string != null) {
            TypeAdapters.STRING.write(jsonWriter, string);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("imageUrl");
        string = deliveryBadge.imageUrl;
        if (string != null) {
            TypeAdapters.STRING.write(jsonWriter, string);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("charge");
        Price price = deliveryBadge.charge;
        if (price != null) {
            this.priceAdapter.write(jsonWriter, price);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("freeDelivery");
        jsonWriter.value(deliveryBadge.freeDelivery);
        jsonWriter.endObject();
    }

    @Override
    public DeliveryBadge read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            DeliveryBadge deliveryBadge = new DeliveryBadge();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "charge":
                        deliveryBadge.charge = this.priceAdapter.read(jsonReader);
                        break;
                    case "imageUrl":
                        deliveryBadge.imageUrl = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "fasterDelivery":
                        // The field's current value, false on a freshly constructed badge, is
                        // handed to the boolean reader together with the stream.
                        deliveryBadge.fasterDelivery = CommonAdapters.BooleanAdapter.read(jsonReader, deliveryBadge.fasterDelivery);
                        break;
                    case "text":
                        deliveryBadge.text = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "freeDelivery":
                        deliveryBadge.freeDelivery = CommonAdapters.BooleanAdapter.read(jsonReader, deliveryBadge.freeDelivery);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return deliveryBadge;
        }
    }
}
