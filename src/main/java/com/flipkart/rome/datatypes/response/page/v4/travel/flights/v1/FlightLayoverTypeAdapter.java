/*
 * Turns any JSON object into a fresh FlightLayover, whose class declares no fields, and JSON null
 * or any other value into null; writing a non-null FlightLayover emits {}, so no keys survive a
 * round trip.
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
 * Reads and writes FlightLayover as a JSON object with no fields. Every key in the input is ignored.
 */
public final class FlightLayoverTypeAdapter extends TypeAdapter<FlightLayover> {

    public static final TypeToken<FlightLayover> TYPE_TOKEN = TypeToken.get(FlightLayover.class);

    /**
     * No nested adapter is fetched from the Gson argument, as there is no field to read or write.
     */
    public FlightLayoverTypeAdapter(Gson context) {
    }

    @Override
    public FlightLayover read(JsonReader in) throws IOException {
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
        FlightLayover out = new FlightLayover();
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        // endObject consumes the closing brace so the enclosing reader continues at the next
        // token.
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, FlightLayover value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
