/*
 * Parses a JSON object into a new TravellerBookingStatus, but the switch has no cases, so every
 * non-null value is skipped and the instance is returned as constructed. JSON null gives null, any
 * other non-object is skipped and gives null, and write emits null or {}.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import flightenums.TravellerBookingStatus;
import java.io.IOException;

/**
 * Reads and writes TravellerBookingStatus, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class BookingStatusTypeAdapter extends TypeAdapter<TravellerBookingStatus> {

    public static final TypeToken<TravellerBookingStatus> TYPE_TOKEN = TypeToken.get(TravellerBookingStatus.class);


    public BookingStatusTypeAdapter(Gson gson) {
    }

    @Override
    public TravellerBookingStatus read(JsonReader in) throws IOException {
        // Peeking leaves the token unconsumed; each branch below must consume it to keep the
        // reader aligned.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TravellerBookingStatus instance = new TravellerBookingStatus();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed here and the loop moves on, so {"k":null} never reaches the
            // skip below.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
            }
            // Every remaining value is discarded, nested ones included; {"k":[1,{"x":2}]} leaves
            // the instance untouched.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, TravellerBookingStatus value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A non-null model is always written as {}, whatever state it holds.
        out.beginObject();
        out.endObject();
    }
}
