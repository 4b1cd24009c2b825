/*
 * Converts a LocationContext to and from a JSON object whose single handled key, "pincode", holds
 * a number read and written by GsonAdapters.LONG_ADAPTER. The Gson argument is accepted by the
 * constructor but not used.
 */
package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class LocationContextTypeAdapter extends TypeAdapter<LocationContext> {
    public static final TypeToken<LocationContext> TYPE_TOKEN = TypeToken.get(LocationContext.class);

    public LocationContextTypeAdapter(final Gson context) {
    }

    /**
     * A JSON null gives null. A non-object value, such as a bare number, is skipped and gives null
     * rather than being taken as the pincode.
     */
    public LocationContext read(final JsonReader reader) throws IOException {
        LocationContext locationContext;
        final JsonToken token = reader.peek();
        if (NULL == token) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == token) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        locationContext = new LocationContext();
        while (reader.hasNext()) {
            // Unknown keys are skipped, so {"pincode":560001,"city":"x"} yields a LocationContext
            // with only pincode set.
            switch (reader.nextName()) {
                case "pincode":
                    locationContext.pincode = GsonAdapters.LONG_ADAPTER.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return locationContext;
    }

    /**
     * pincode is compared with null, so it is a reference type. A null pincode is written as
     * "pincode": null rather than being left out.
     */
    public void write(final JsonWriter writer, final LocationContext locationContext) throws IOException {
        if (null == locationContext) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("pincode");
        if (null != locationContext.pincode) {
            GsonAdapters.LONG_ADAPTER.write(writer, locationContext.pincode);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
