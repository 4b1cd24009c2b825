/*
 * Maps Airport objects to JSON objects with four string fields and back, using Gson's streaming
 * reader and writer. read accepts the keys in any order, ignores unknown ones and, after the
 * closing brace, requires both airportCode and airportName, while country and airportCity may be
 * absent. write emits code, name, city and country in that fixed order, which differs from the
 * order the read switch lists them, and throws if either required field is null.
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

import flightmodels.Airport;

public final class AirportTypeAdapter extends TypeAdapter<Airport> {
    /**
     * FlightTimeTypeAdapter passes this token to Gson.getAdapter to fetch the adapter for its
     * airportInfo field.
     */
    public static final TypeToken<Airport> airportTypeToken = TypeToken.get(Airport.class);
    public AirportTypeAdapter(final Gson gson) {
    }

    @Override
    public Airport read(final JsonReader in) throws IOException {
        final JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        }
        // A non-object value, such as a bare string, is discarded and returns null, so a caller
        // reading airportInfo stores null instead of failing.
        if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Airport instance = new Airport();
        while (in.hasNext()) {
            final String jsonTag = in.nextName();
            // Unknown keys fall through to skipValue, so extra fields in the payload are
            // tolerated.
            switch(jsonTag) {
                case "country":
                    instance.country = TypeAdapters.STRING.read(in);
                    break;
                case "airportCity":
                    instance.airportCity = TypeAdapters.STRING.read(in);
                    break;
                case "airportCode":
                    instance.airportCode = TypeAdapters.STRING.read(in);
                    break;
                case "airportName":
                    instance.airportName = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Code is checked before name, so an object missing both, such as {"airportCity":"x"},
        // reports airportCode.
        if (instance.airportCode == null) {
            throw new IOException("airportCode cannot be null");
        }
        if (instance.airportName == null) {
            throw new IOException("airportName cannot be null");
        }
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final Airport instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The required keys are written first; the optional city and country follow and are
        // written as null when unset.
        out.name("airportCode");
        if (instance.airportCode != null) {
            TypeAdapters.STRING.write(out, instance.airportCode);
        } else {
            throw new IOException("airportCode cannot be null");
        }
        out.name("airportName");
        if (instance.airportName != null) {
            TypeAdapters.STRING.write(out, instance.airportName);
        } else {
            throw new IOException("airportName cannot be null");
        }
        out.name("airportCity");
        if (instance.airportCity != null) {
            TypeAdapters.STRING.write(out, instance.airportCity);
        } else {
            out.nullValue();
        }
        out.name("country");
        if (instance.country != null) {
            TypeAdapters.STRING.write(out, instance.country);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
