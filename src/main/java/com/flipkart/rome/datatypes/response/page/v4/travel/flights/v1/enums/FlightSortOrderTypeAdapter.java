/*
 * Reads FlightSortOrder from JSON and writes it back as an empty object. Any object becomes one
 * new instance after all its entries are drained, JSON null and other values become null, and a
 * null model is written as JSON null.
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
 * Reads and writes FlightSortOrder as a JSON object with no fields. Every key in the input is ignored.
 */
public final class FlightSortOrderTypeAdapter extends TypeAdapter<FlightSortOrder> {

    public static final TypeToken<FlightSortOrder> TYPE_TOKEN = TypeToken.get(FlightSortOrder.class);

    public FlightSortOrderTypeAdapter(Gson context) {
    }

    @Override
    public FlightSortOrder read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // JSON null is consumed with nextNull so the reader moves past it before returning null.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        FlightSortOrder out = new FlightSortOrder();
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        // Consumes the closing brace; otherwise the caller would resume inside this object.
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, FlightSortOrder value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
