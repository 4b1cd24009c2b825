/*
 * Reads every JSON object as a new FlightItinerary, a class with no fields, so keys are dropped;
 * null and non-object values read as null, and writing an instance gives {}, so a round trip of
 * {"legs":[{}]} returns {}.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes FlightItinerary as a JSON object with no fields. Every key in the input is ignored.
 */
public final class FlightItineraryTypeAdapter extends TypeAdapter<FlightItinerary> {

    public static final TypeToken<FlightItinerary> TYPE_TOKEN = TypeToken.get(FlightItinerary.class);

    public FlightItineraryTypeAdapter(Gson context) {
    }

    @Override
    public FlightItinerary read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // The mismatched value is consumed in full, for example all of [{"a":1}], before null is
        // returned.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        FlightItinerary out = new FlightItinerary();
        while (in.hasNext()) {
            // Each key is taken first so skipValue can drop its value, nested or not.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, FlightItinerary value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
