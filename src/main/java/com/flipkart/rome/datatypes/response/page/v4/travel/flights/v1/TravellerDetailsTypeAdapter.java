/*
 * Reads and writes TravellerDetails as a JSON object of five string fields: title, firstName,
 * lastName, travellerId and bookingInfoId. Every field passes through TypeAdapters.STRING, so no
 * nested adapters are fetched from Gson. None of the fields is required: a missing key leaves the
 * field as a new TravellerDetails has it, and a null field is written as a JSON null.
 * TravellerBookingTypeAdapter reaches this class through TYPE_TOKEN for its traveller field.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import flights.TravellerDetails;

import java.io.IOException;

public final class TravellerDetailsTypeAdapter extends TypeAdapter<TravellerDetails> {
    public static final TypeToken<TravellerDetails> TYPE_TOKEN = TypeToken.get(TravellerDetails.class);

    public TravellerDetailsTypeAdapter(Gson gson) {
    }

    @Override
    public TravellerDetails read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if(JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            // A value that is not an object, such as a bare name string, is skipped and read as
            // null. The enclosing booking can still be read with a null traveller.
            in.skipValue();
            return null;
        }

        in.beginObject();
        TravellerDetails travellerDetails = new TravellerDetails();
        while (in.hasNext()) {
            // Key matching is exact and case-sensitive, so keys such as firstname or first_name
            // fall to the default branch and are skipped.
            String name = in.nextName();
            switch (name) {
                case "title": {
                    travellerDetails.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "firstName": {
                    travellerDetails.firstName = TypeAdapters.STRING.read(in);
                    break;
                }
                case "lastName": {
                    travellerDetails.lastName = TypeAdapters.STRING.read(in);
                    break;
                }
                case "travellerId": {
                    // IDs are kept as strings. A numeric JSON id such as 1024 is read as "1024" by
                    // TypeAdapters.STRING.
                    travellerDetails.travellerId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "bookingInfoId": {
                    travellerDetails.bookingInfoId = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }

        in.endObject();
        return travellerDetails;
    }

    @Override
    public void write(JsonWriter out, TravellerDetails value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys are written in the order of these write calls, title through bookingInfoId,
        // independent of the order they were read in.
        out.beginObject();
        out.name("title");
        String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("firstName");
        String firstName = value.firstName;
        if (firstName != null) {
            TypeAdapters.STRING.write(out, firstName);
        } else {
            out.nullValue();
        }
        out.name("lastName");
        String lastName = value.lastName;
        if (lastName != null) {
            TypeAdapters.STRING.write(out, lastName);
        } else {
            out.nullValue();
        }
        out.name("travellerId");
        String travellerId = value.travellerId;
        if (travellerId != null) {
            TypeAdapters.STRING.write(out, travellerId);
        } else {
            out.nullValue();
        }
        out.name("bookingInfoId");
        String bookingInfoId = value.bookingInfoId;
        if (bookingInfoId != null) {
            TypeAdapters.STRING.write(out, bookingInfoId);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
