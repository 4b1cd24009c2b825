/*
 * Converts DeliveryInfo to and from a JSON object by walking the token stream. The constructor
 * fetches Gson's adapters for Date and Price once and keeps them in final fields. Nested date and
 * charge values therefore follow whatever the supplied Gson resolves for those types, while speed
 * uses the built-in string adapter. read takes keys in any order, and write always emits speed,
 * deliveryDate and deliveryCharge in that order.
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
import java.util.Date;

public final class DeliveryInfoTypeAdapter extends TypeAdapter<DeliveryInfo> {
//CHECKSTYLE:OFF
    public static final TypeToken<DeliveryInfo> typeToken = TypeToken.get(DeliveryInfo.class);
//CHECKSTYLE:ON

    private final TypeAdapter<Price> priceAdapter;
    private final TypeAdapter<Date> dateAdapter;

    /**
     * Resolving both adapters here rather than per call means every read and write reuses the same
     * instances.
     */
    public DeliveryInfoTypeAdapter(Gson gson) {
         dateAdapter = gson.getAdapter(TypeToken.get(Date.class));
        this.priceAdapter = gson.getAdapter(Price.class);
    }

    /**
     * Null input is consumed and returns null. A non-object value is skipped entirely and also
     * returns null, leaving the reader after it.
     */
    @Override
    public DeliveryInfo read(JsonReader reader) throws IOException {
        //CHECKSTYLE:OFF
        if (reader.peek() == JsonToken.NULL) {
        //CHECKSTYLE:ON
            reader.nextNull();
            return null;
        }
        //CHECKSTYLE:OFF
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
        //CHECKSTYLE:ON
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        DeliveryInfo object = new DeliveryInfo();
        // Each key overwrites its field, so a duplicate keeps the last value. A key that never
        // appears leaves its field null, since the new object's reference fields start unset.
        while (reader.hasNext()) {
            //CHECKSTYLE:OFF
            String key = reader.nextName();
            //CHECKSTYLE:ON
            switch (key) {
                case "deliveryCharge":
                    object.deliveryCharge = priceAdapter.read(reader);
                    break;
                case "deliveryDate":
                    object.deliveryDate = dateAdapter.read(reader);
                    break;
                case "speed":
                    //CHECKSTYLE:OFF
                    object.speed = TypeAdapters.STRING.read(reader);
                    //CHECKSTYLE:ON
                    break;
                //CHECKSTYLE:OFF
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return object;
    }

      /**
       * Each name is written even when its field is null, and the null then goes out through
       * nullValue, so the writer's serializeNulls setting decides whether the key survives.
       */
      @Override
    public void write(JsonWriter writer, DeliveryInfo object) throws IOException {
        if (object == null) {
              writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("speed");
        if (object.speed != null) {
             //CHECKSTYLE:OFF
            TypeAdapters.STRING.write(writer, object.speed);
            //CHECKSTYLE:ON
        } else {
               writer.nullValue();
        }
        writer.name("deliveryDate");
        if (object.deliveryDate != null) {
            dateAdapter.write(writer, object.deliveryDate);
        } else {
               writer.nullValue();
        }
        writer.name("deliveryCharge");
        if (object.deliveryCharge != null) {
            priceAdapter.write(writer, object.deliveryCharge);
        } else {
               writer.nullValue();
        }
        writer.endObject();
    }
}
