/*
 * Reads and writes FlightTraveller as a dataless object. An object in the input is drained entry
 * by entry and replaced by a new instance, null or other values give null, and write outputs null
 * or an empty object.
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
 * Reads and writes FlightTraveller as a JSON object with no fields. Every key in the input is ignored.
 */
public final class FlightTravellerTypeAdapter extends TypeAdapter<FlightTraveller> {

    public static final TypeToken<FlightTraveller> TYPE_TOKEN = TypeToken.get(FlightTraveller.class);

    public FlightTravellerTypeAdapter(Gson context) {
    }

    @Override
    public FlightTraveller read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Values such as numbers, strings or arrays are skipped whole, so read returns null rather
        // than failing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        FlightTraveller out = new FlightTraveller();
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        // Consuming the closing brace leaves the reader positioned after this object for the
        // caller.
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, FlightTraveller value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
