/*
 * Converts FlightInfo objects to and from JSON objects with a hand-written streaming Gson adapter.
 * The constructor looks up one adapter per nested field type from the supplied Gson, and read and
 * write reuse those adapters on every call; the traveller list adapter is built around the single
 * traveller adapter. read takes the object's keys in whatever order they arrive and routes each
 * known key to its field's adapter. write emits all thirteen keys in one fixed order. Null or
 * non-object input reads as null instead of failing, but a traveller entry without a type makes
 * the read fail through TravellerBookingTypeAdapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.ListFactory;

import app.model4.Action;
import app.model4.Page;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.StyledTextAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import flightmodels.Airline;
import flightmodels.Amenities;
import flightmodels.BaggageMetaInfo;
import flightmodels.Refund;
import flights.FlightInfo;
import flights.LayoverInfo;
import flightmodels.TimeInfo;
import flights.TravellerBooking;

import java.io.IOException;
import java.util.List;

public final class FlightInfoTypeAdapter  extends TypeAdapter<FlightInfo> {
    /**
     * Other adapters, such as FlightListTypeAdapter, pass this token to Gson.getAdapter to ask for
     * the FlightInfo adapter; it names the raw FlightInfo class, so no generic type information is
     * involved.
     */
    public static final TypeToken<FlightInfo> TYPE_TOKEN = TypeToken.get(FlightInfo.class);

    /**
     * Shared by the flightIcon and durationIcon keys, because both fields are Page values.
     */
    private final TypeAdapter<Page> iconAdapter;
    private final TypeAdapter<Airline> airlineInfoAdapter;
    /**
     * Shared by departInfo and arrivalInfo.
     */
    private final TypeAdapter<TimeInfo> timeInfoAdapter;
    private final TypeAdapter<BaggageMetaInfo> baggageMetaInfoAdapter;
    /**
     * Handles the fareInfo key, whose field holds a Refund.
     */
    private final TypeAdapter<Refund> fareInfoAdapter;
    private final TypeAdapter<Amenities> amenitiesInfoAdapter;
    private final TypeAdapter<LayoverInfo> layoverInfoAdapter;
    private final TypeAdapter<Action> pnrCalloutAdapter;
    private final TypeAdapter<TravellerBooking> travellerAdapter;
    /**
     * Built in the constructor rather than fetched from Gson, by wrapping travellerAdapter with a
     * ListFactory.
     */
    private final TypeAdapter<List<TravellerBooking>> travellersInfoAdapter;

    /**
     * Each lookup runs once, at construction. Gson.getAdapter throws if the Gson cannot supply an
     * adapter for a token. Each token's type parameter must match the field it is stored in, which
     * the compiler checks.
     */
    public FlightInfoTypeAdapter(Gson gson) {
        iconAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        airlineInfoAdapter = gson.getAdapter(AirlineTypeAdapter.airlineTypeToken);
        timeInfoAdapter = gson.getAdapter(FlightTimeTypeAdapter.flightTimeTypeToken);
        baggageMetaInfoAdapter = gson.getAdapter(BaggageTypeAdapter.baggageTypeToken);
        fareInfoAdapter = gson.getAdapter(RefundTypeAdapter.refundTypeToken);
        amenitiesInfoAdapter = gson.getAdapter(AmenitiesTypeAdapter.amenitiesTypeToken);
        // The LayoverInfo adapter is requested through ImageTextTypeAdapter's token, which is
        // declared for LayoverInfo.
        layoverInfoAdapter = gson.getAdapter(ImageTextTypeAdapter.TYPE_TOKEN);
        // pnrCallout holds an Action, so StyledTextAdapter.typeToken must be a token for Action
        // for this line to compile.
        pnrCalloutAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
        travellerAdapter = gson.getAdapter(TravellerBookingTypeAdapter.TYPE_TOKEN);
        travellersInfoAdapter = new CollectionAdapter<>(travellerAdapter, new ListFactory<>());
    }

    @Override
    public FlightInfo read(JsonReader in) throws IOException {
        // Peeking first lets a JSON null or a non-object value be handled before anything is
        // consumed.
        JsonToken token = in.peek();
        if(JsonToken.NULL == token) {
            // The null must still be consumed so that the reader moves past it; otherwise the
            // caller's next read would land on the same null.
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            // A string, number, array or boolean is skipped whole and read as null. For example, a
            // value of 42 or [1, 2] yields null rather than an exception.
            in.skipValue();
            return null;
        }

        in.beginObject();
        // Keys absent from the input leave the field as a freshly constructed FlightInfo has it.
        FlightInfo flightInfo = new FlightInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            // Key order does not matter. A key seen twice is read twice, and the later value wins.
            switch (name) {
                case "flightIcon": {
                    flightInfo.flightIcon = iconAdapter.read(in);
                    break;
                }
                case "airlineInfo": {
                    flightInfo.airlineInfo = airlineInfoAdapter.read(in);
                    break;
                }
                case "bookingClass": {
                    // TypeAdapters.STRING turns a JSON null into null and a number or boolean into
                    // its text. For example, "bookingClass": 2 becomes "2".
                    flightInfo.bookingClass = TypeAdapters.STRING.read(in);
                    break;
                }
                case "duration": {
                    flightInfo.duration = TypeAdapters.STRING.read(in);
                    break;
                }
                case "durationIcon": {
                    flightInfo.durationIcon = iconAdapter.read(in);
                    break;
                }
                case "departInfo": {
                    flightInfo.departInfo = timeInfoAdapter.read(in);
                    break;
                }
                case "arrivalInfo": {
                    flightInfo.arrivalInfo = timeInfoAdapter.read(in);
                    break;
                }
                case "baggageMetaInfo": {
                    flightInfo.baggageMetaInfo = baggageMetaInfoAdapter.read(in);
                    break;
                }
                case "fareInfo": {
                    flightInfo.fareInfo = fareInfoAdapter.read(in);
                    break;
                }
                case "amenitiesInfo": {
                    flightInfo.amenitiesInfo = amenitiesInfoAdapter.read(in);
                    break;
                }
                case "layoverInfo": {
                    flightInfo.layoverInfo = layoverInfoAdapter.read(in);
                    break;
                }
                case "pnrCallout": {
                    flightInfo.pnrCallout = pnrCalloutAdapter.read(in);
                    break;
                }
                case "travellersInfo": {
                    flightInfo.travellersInfo = travellersInfoAdapter.read(in);
                    break;
                }
                default: {
                    // An unknown key is skipped together with its whole value, nested or not, so
                    // extra fields do not break parsing.
                    in.skipValue();
                    break;
                }
            }
        }

        // The object is closed only after hasNext returns false, which leaves the reader just past
        // the closing brace for the caller.
        in.endObject();
        return flightInfo;
    }

    @Override
    public void write(JsonWriter out, FlightInfo value) throws IOException {
        // A null FlightInfo is written as a JSON null, not as an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        // Every key is written, in this fixed order, even when its field is null. If the
        // JsonWriter has serializeNulls set to false, Gson drops the name and the null together.
        out.beginObject();
        out.name("flightIcon");
        Page flightIcon = value.flightIcon;
        if (flightIcon != null) {
            iconAdapter.write(out, flightIcon);
        } else {
            out.nullValue();
        }
        out.name("airlineInfo");
        Airline airlineInfo = value.airlineInfo;
        if (airlineInfo != null) {
            airlineInfoAdapter.write(out, airlineInfo);
        } else {
            out.nullValue();
        }
        out.name("bookingClass");
        String bookingClass = value.bookingClass;
        if (bookingClass != null) {
            TypeAdapters.STRING.write(out, bookingClass);
        } else {
            out.nullValue();
        }
        out.name("duration");
        String duration = value.duration;
        if (duration != null) {
            TypeAdapters.STRING.write(out, duration);
        } else {
            out.nullValue();
        }
        out.name("durationIcon");
        Page durationIcon = value.durationIcon;
        if (durationIcon != null) {
            iconAdapter.write(out, durationIcon);
        } else {
            out.nullValue();
        }
        out.name("departInfo");
        TimeInfo departInfo = value.departInfo;
        if (departInfo != null) {
            timeInfoAdapter.write(out, departInfo);
        } else {
            out.nullValue();
        }
        out.name("arrivalInfo");
        TimeInfo arrivalInfo = value.arrivalInfo;
        if (arrivalInfo != null) {
            timeInfoAdapter.write(out, arrivalInfo);
        } else {
            out.nullValue();
        }
        out.name("baggageMetaInfo");
        BaggageMetaInfo baggageMetaInfo = value.baggageMetaInfo;
        if (baggageMetaInfo != null) {
            baggageMetaInfoAdapter.write(out, baggageMetaInfo);
        } else {
            out.nullValue();
        }
        out.name("fareInfo");
        Refund fareInfo = value.fareInfo;
        if (fareInfo != null) {
            fareInfoAdapter.write(out, fareInfo);
        } else {
            out.nullValue();
        }
        out.name("amenitiesInfo");
        Amenities amenitiesInfo = value.amenitiesInfo;
        if (amenitiesInfo != null) {
            amenitiesInfoAdapter.write(out, amenitiesInfo);
        } else {
            out.nullValue();
        }
        out.name("layoverInfo");
        LayoverInfo layoverInfo = value.layoverInfo;
        if (layoverInfo != null) {
            layoverInfoAdapter.write(out, layoverInfo);
        } else {
            out.nullValue();
        }
        out.name("pnrCallout");
        Action pnrCallout = value.pnrCallout;
        if (pnrCallout != null) {
            pnrCalloutAdapter.write(out, pnrCallout);
        } else {
            out.nullValue();
        }
        out.name("travellersInfo");
        List<TravellerBooking> travellersInfo = value.travellersInfo;
        if (travellersInfo != null) {
            // Only a null list takes the nullValue branch; an empty list is still passed to
            // travellersInfoAdapter.
            travellersInfoAdapter.write(out, travellersInfo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
