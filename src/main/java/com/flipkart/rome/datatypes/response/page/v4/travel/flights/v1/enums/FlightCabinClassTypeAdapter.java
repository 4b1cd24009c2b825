/*
 * Converts between JSON and FlightCabinClass without keeping any content. read consumes the value
 * and returns null for JSON null or a non-object and a fresh instance for an object; write emits
 * null or {}.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes FlightCabinClass as a JSON object with no fields. Every key in the input is ignored.
 */
public final class FlightCabinClassTypeAdapter extends TypeAdapter<FlightCabinClass> {

    public static final TypeToken<FlightCabinClass> TYPE_TOKEN = TypeToken.get(FlightCabinClass.class);

    public FlightCabinClassTypeAdapter(Gson context) {
    }

    @Override
    public FlightCabinClass read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            // A wrong-shaped value such as "x" or [1] is skipped as a whole, so read returns null
            // instead of throwing.
            in.skipValue();
            return null;
        }
        in.beginObject();
        FlightCabinClass out = new FlightCabinClass();
        while (in.hasNext()) {
            // The name must be read before the value can be skipped; skipValue drops nested
            // objects and arrays too.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, FlightCabinClass value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
