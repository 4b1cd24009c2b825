/*
 * Reads and writes TravellerBooking, the element type of FlightInfo's travellersInfo list, as a
 * JSON object whose type key is required in both directions. Traveller details, booking status and
 * callout type go through adapters fetched once from Gson in the constructor; the status and
 * callout adapters are found by the tokens of the enums package adapters. type, pnr and
 * eticketNumber are plain strings. read consumes the whole object before it checks type. write
 * checks type right after opening the object, before any other field is written.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.enums.BookingStatusTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.enums.CalloutTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import flightenums.CalloutType;
import flightenums.TravellerBookingStatus;

import flights.TravellerBooking;
import flights.TravellerDetails;

import java.io.IOException;

public final class TravellerBookingTypeAdapter extends TypeAdapter<TravellerBooking> {
    public static final TypeToken<TravellerBooking> TYPE_TOKEN = TypeToken.get(TravellerBooking.class);
    private final TypeAdapter<TravellerDetails> travellerDetailsAdapter;
    private final TypeAdapter<TravellerBookingStatus> bookingStatusAdapter;
    private final TypeAdapter<CalloutType> calloutTypeAdapter;

    /**
     * Each lookup runs once, at construction. Gson.getAdapter throws if any of the three tokens
     * cannot be resolved by this Gson.
     */
    public TravellerBookingTypeAdapter(Gson gson) {
        travellerDetailsAdapter = gson.getAdapter(TravellerDetailsTypeAdapter.TYPE_TOKEN);
        bookingStatusAdapter = gson.getAdapter(BookingStatusTypeAdapter.TYPE_TOKEN);
        calloutTypeAdapter = gson.getAdapter(CalloutTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public TravellerBooking read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if(JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TravellerBooking travellerBooking = new TravellerBooking();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type": {
                    travellerBooking.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "traveller": {
                    travellerBooking.traveller = travellerDetailsAdapter.read(in);
                    break;
                }
                case "pnr": {
                    travellerBooking.pnr = TypeAdapters.STRING.read(in);
                    break;
                }
                case "eticketNumber": {
                    travellerBooking.eticketNumber = TypeAdapters.STRING.read(in);
                    break;
                }
                case "travellerBookingStatus": {
                    // Booking status and callout type are decoded by their own adapters, so how
                    // unrecognised values are handled depends on those adapters, not on this
                    // switch.
                    travellerBooking.travellerBookingStatus = bookingStatusAdapter.read(in);
                    break;
                }
                case "calloutType": {
                    travellerBooking.calloutType = calloutTypeAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }

        // The check comes after endObject, so the reader is already past this object when the
        // error is raised. For example, {"pnr":"AB12"} is fully consumed and then fails.
        in.endObject();
        // An explicit "type": null counts as missing, because TypeAdapters.STRING reads a JSON
        // null as null.
        if (travellerBooking.type == null){
            throw new IOException("type cannot be null");
        }
        return travellerBooking;
    }

    @Override
    public void write(JsonWriter out, TravellerBooking value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // type is written first, so a missing type throws when only the opening brace and the type
        // name have reached the writer.
        out.name("type");
        String type = value.type;
        if (type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            // Every other field writes a JSON null when it is null; a null type instead aborts the
            // write with an IOException.
            throw new IOException("type cannot be null");
        }
        out.name("traveller");
        TravellerDetails traveller = value.traveller;
        if (traveller != null) {
            travellerDetailsAdapter.write(out, traveller);
        } else {
            out.nullValue();
        }
        out.name("pnr");
        String pnr = value.pnr;
        if (pnr != null) {
            TypeAdapters.STRING.write(out, pnr);
        } else {
            out.nullValue();
        }
        out.name("eticketNumber");
        String eticketNumber = value.eticketNumber;
        if (eticketNumber != null) {
            TypeAdapters.STRING.write(out, eticketNumber);
        } else {
            out.nullValue();
        }
        // Status and callout are written last, in this fixed order, regardless of the order they
        // were read in.
        out.name("travellerBookingStatus");
        TravellerBookingStatus travellerBookingStatus = value.travellerBookingStatus;
        if (travellerBookingStatus != null) {
            bookingStatusAdapter.write(out, travellerBookingStatus);
        } else {
            out.nullValue();
        }
        out.name("calloutType");
        CalloutType calloutType = value.calloutType;
        if (calloutType != null) {
            calloutTypeAdapter.write(out, calloutType);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
