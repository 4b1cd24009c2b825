/*
 * Converts Airline objects to and from JSON objects holding three string fields, streaming token
 * by token through Gson's JsonReader and JsonWriter. read builds a new Airline from whatever keys
 * appear, in any order, and only after the whole object is consumed rejects it when airlineName is
 * missing. write emits the three keys in a fixed order and refuses an Airline without airlineName.
 * The two methods share no mutable state, so one instance can serve repeated calls.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import flightmodels.Airline;

public final class AirlineTypeAdapter extends TypeAdapter<Airline> {
    /**
     * Other adapters pass this token to Gson.getAdapter to obtain the adapter registered for
     * Airline.
     */
    public static final TypeToken<Airline> airlineTypeToken = TypeToken.get(Airline.class);
    /**
     * No nested adapters are needed because every field is read and written with Gson's built-in
     * string adapter.
     */
    public AirlineTypeAdapter(final Gson gson) {
    }

    @Override
    public Airline read(final JsonReader in) throws IOException {
        final JsonToken first = in.peek();
        // A JSON null is consumed and mapped to a null Airline rather than an empty one.
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        }
        // A non-object value such as a string or array is skipped whole and yields null instead of
        // an error, so the reader ends up past it.
        if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Airline instance = new Airline();
        while (in.hasNext()) {
            final String jsonTag = in.nextName();
            // Keys may arrive in any order; a repeated key overwrites the earlier value.
            switch(jsonTag) {
                case "airlineName":
                    instance.airlineName = TypeAdapters.STRING.read(in);
                    break;
                case "airlineCode":
                    instance.airlineCode = TypeAdapters.STRING.read(in);
                    break;
                case "airlineNumber":
                    instance.airlineNumber = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Checked after endObject, so the reader has already moved past the object when this
        // throws; for example {"airlineCode":"X"} fails here.
        if (instance.airlineName == null) {
            throw new IOException("airlineName cannot be null");
        }
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final Airline instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("airlineName");
        if (instance.airlineName != null) {
            TypeAdapters.STRING.write(out, instance.airlineName);
        } else {
            throw new IOException("airlineName cannot be null");
        }
        out.name("airlineCode");
        if (instance.airlineCode != null) {
            TypeAdapters.STRING.write(out, instance.airlineCode);
        } else {
            // An unset code is written as an explicit null; whether the key survives depends on
            // the writer's serializeNulls setting.
            out.nullValue();
        }
        out.name("airlineNumber");
        if (instance.airlineNumber != null) {
            TypeAdapters.STRING.write(out, instance.airlineNumber);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
