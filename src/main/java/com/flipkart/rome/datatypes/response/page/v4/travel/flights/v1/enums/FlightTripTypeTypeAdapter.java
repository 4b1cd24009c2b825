/*
 * Maps JSON to FlightTripType and back without carrying data. read returns a fresh instance for
 * any object, returns null after consuming JSON null or skipping another value, and write emits
 * null or {}, so {"a":1} round-trips to {}.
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
 * Reads and writes FlightTripType as a JSON object with no fields. Every key in the input is ignored.
 */
public final class FlightTripTypeTypeAdapter extends TypeAdapter<FlightTripType> {

    public static final TypeToken<FlightTripType> TYPE_TOKEN = TypeToken.get(FlightTripType.class);

    public FlightTripTypeTypeAdapter(Gson context) {
    }

    @Override
    public FlightTripType read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        FlightTripType out = new FlightTripType();
        // Loops until the closing brace, discarding each name and value pair; an empty object {}
        // exits at once and still returns a non-null instance.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, FlightTripType value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
