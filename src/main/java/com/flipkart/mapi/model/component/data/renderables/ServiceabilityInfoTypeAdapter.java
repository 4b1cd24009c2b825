/*
 * Reads and writes AvailabilityInfo as a flat JSON object with the boolean flags serviceable and
 * available. read requires no particular key: a missing flag keeps whatever a new AvailabilityInfo
 * starts with, and other keys are skipped. write always emits both flags, serviceable first. There
 * is no type check here, unlike the model adapters that enforce one.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapter for AvailabilityInfo; the static typeToken exposes that type for lookup by other code.
 */
public final class ServiceabilityInfoTypeAdapter extends TypeAdapter<AvailabilityInfo> {
//CHECKSTYLE:OFF
    public static final TypeToken<AvailabilityInfo> typeToken = TypeToken.get(AvailabilityInfo.class);
//CHECKSTYLE:ON

    public ServiceabilityInfoTypeAdapter(Gson gson) {

    }

    /**
     * Null input returns null. A non-object value is skipped whole and returns null too.
     */
    @Override
    public AvailabilityInfo read(JsonReader reader) throws IOException {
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
        AvailabilityInfo object = new AvailabilityInfo();
        while (reader.hasNext()) {
            //CHECKSTYLE:OFF
            String key = reader.nextName();
            //CHECKSTYLE:ON
            switch (key) {
                case "serviceable":
                    // Each flag helper receives the reader and the field's current value, and a
                    // repeated key overwrites the earlier one.
                    object.serviceable = GsonAdapters.BooleanAdapter.read(reader, object.serviceable);
                    break;
                case "available":
                    object.available = GsonAdapters.BooleanAdapter.read(reader, object.available);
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

     public void write(JsonWriter writer, AvailabilityInfo object) throws IOException {
        if (object == null) {
              writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("serviceable");
        writer.value(object.serviceable);
        writer.name("available");
        writer.value(object.available);
        writer.endObject();
    }
}
