/*
 * Converts PriceAvailability to and from a JSON object with type, available and minPrice. The
 * Price adapter is fetched from the supplied Gson in the constructor and reused for every minPrice
 * read and write. The type value is required on both paths: read fails after the object closes
 * without it, and write fails before emitting it.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PriceAvailabilityTypeAdapter extends TypeAdapter<PriceAvailability> {
//CHECKSTYLE:OFF
    static {
        TypeToken.get(PriceAvailability.class);
    }
//CHECKSTYLE:ON
    private final TypeAdapter<Price> priceAdapter;

    public PriceAvailabilityTypeAdapter(Gson gson) {
        this.priceAdapter = gson.getAdapter(Price.class);
    }

    /**
     * Null input is consumed and returns null. Any other non-object value is skipped whole and
     * returns null too.
     */
    @Override
    public PriceAvailability read(JsonReader reader) throws IOException {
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
        PriceAvailability object = new PriceAvailability();
        while (reader.hasNext()) {
            //CHECKSTYLE:OFF
            String key = reader.nextName();
            //CHECKSTYLE:ON
            switch (key) {
                case "type":
                    //CHECKSTYLE:OFF
                    object.type = TypeAdapters.STRING.read(reader);
                    //CHECKSTYLE:ON
                    break;
                //CHECKSTYLE:OFF
                case "available":
                    // available is a primitive, so a missing key leaves it false. The helper is
                    // handed the current value along with the reader.
                    object.available = GsonAdapters.BooleanAdapter.read(reader, object.available);
                    break;
                //CHECKSTYLE:ON
                case "minPrice":
                    object.minPrice = priceAdapter.read(reader);
                    break;
                //CHECKSTYLE:OFF
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Reaching this point means the object is fully consumed, so an IOException here leaves
        // the reader after the closing brace.
        if (object.type == null) {
        //CHECKSTYLE:ON
            throw new IOException("type cannot be null");
        }
        return object;
    }

      @Override
    public void write(JsonWriter writer, PriceAvailability object) throws IOException {
        if (object == null) {
              writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (object.type == null) {
            throw new IOException("type cannot be null");
        }
        //CHECKSTYLE:OFF
        TypeAdapters.STRING.write(writer, object.type);
        //CHECKSTYLE:ON
        writer.name("available");
        // available always goes out as true or false. minPrice is named even when null and is then
        // written as nullValue.
        writer.value(object.available);
        writer.name("minPrice");
        if (object.minPrice != null) {
            priceAdapter.write(writer, object.minPrice);
        } else {
               writer.nullValue();
        }
        writer.endObject();
    }
}
