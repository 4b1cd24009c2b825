/*
 * Converts TimeInfo objects, holding a date, time, weekday, airport, terminal, epoch time and time
 * zone, to and from JSON objects. Airport and terminal values go to adapters resolved from Gson in
 * the constructor, the two numeric fields go to GsonAdapters.LongAdapter, and the rest go to
 * Gson's string adapter. read accepts keys in any order and fails after the object closes if
 * timeZone was absent. write emits all eight keys in a fixed order and fails when timeZone is
 * null.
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

import adapters.GsonAdapters;
import flightmodels.Airport;
import flightmodels.TimeInfo;
import flights.TitleValue;

public final class FlightTimeTypeAdapter extends TypeAdapter<TimeInfo> {
    public static final TypeToken<TimeInfo> flightTimeTypeToken = TypeToken.get(TimeInfo.class);
    private final TypeAdapter<TitleValue> terminalAdapter;
    /**
     * Resolved through AirportTypeAdapter.airportTypeToken; if Gson returns that adapter, an
     * airportInfo lacking airportCode or airportName makes the whole TimeInfo read fail.
     */
    private final TypeAdapter<Airport> airportAdapter;
    public FlightTimeTypeAdapter(final Gson gson) {
        this.terminalAdapter = gson.getAdapter(TitleValueTypeAdapter.TYPE_TOKEN);
        this.airportAdapter = gson.getAdapter(AirportTypeAdapter.airportTypeToken);
    }

    @Override
    public TimeInfo read(final JsonReader in) throws IOException {
        final JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and returns null, so the caller sees no TimeInfo rather
        // than an exception.
        if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final TimeInfo instance = new TimeInfo();
        while (in.hasNext()) {
            final String jsonTag = in.nextName();
            switch(jsonTag) {
                case "date":
                    instance.date = TypeAdapters.STRING.read(in);
                    break;
                case "time":
                    instance.time = TypeAdapters.STRING.read(in);
                    break;
                case "weekDay":
                    instance.weekDay = TypeAdapters.STRING.read(in);
                    break;
                case "airportInfo":
                    // Any IOException from the nested airport read propagates and stops this read
                    // partway through the object.
                    instance.airportInfo = this.airportAdapter.read(in);
                    break;
                case "terminalInfo":
                    instance.terminalInfo = this.terminalAdapter.read(in);
                    break;
                case "epochTime":
                    // The field's current value is passed to LongAdapter.read along with the
                    // reader; for a fresh TimeInfo that is whatever value it starts with.
                    instance.epochTime = GsonAdapters.LongAdapter.read(in, instance.epochTime);
                    break;
                case "timeZone":
                    instance.timeZone = TypeAdapters.STRING.read(in);
                    break;
                case "timeZoneOffset":
                    instance.timeZoneOffset = GsonAdapters.LongAdapter.read(in, instance.timeZoneOffset);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Only timeZone is enforced; date, time, airport, terminal and both numeric fields may all
        // be missing.
        if (instance.timeZone == null) {
            throw new IOException("timeZone cannot be null");
        }
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final TimeInfo instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("date");
        if (instance.date != null) {
            TypeAdapters.STRING.write(out, instance.date);
        } else {
            out.nullValue();
        }
        out.name("time");
        if (instance.time != null) {
            TypeAdapters.STRING.write(out, instance.time);
        } else {
            out.nullValue();
        }
        out.name("weekDay");
        if (instance.weekDay != null) {
            TypeAdapters.STRING.write(out, instance.weekDay);
        } else {
            out.nullValue();
        }
        out.name("airportInfo");
        if (instance.airportInfo != null) {
            this.airportAdapter.write(out, instance.airportInfo);
        } else {
            out.nullValue();
        }
        out.name("terminalInfo");
        if (instance.terminalInfo != null) {
            this.terminalAdapter.write(out, instance.terminalInfo);
        } else {
            out.nullValue();
        }
        out.name("epochTime");
        // Written directly with no null check, unlike the reference fields above.
        out.value(instance.epochTime);
        out.name("timeZone");
        if (instance.timeZone != null) {
            TypeAdapters.STRING.write(out, instance.timeZone);
        } else {
            throw new IOException("timeZone cannot be null");
        }
        out.name("timeZoneOffset");
        // The offset comes after timeZone, so it is reached only when timeZone was set.
        out.value(instance.timeZoneOffset);
        out.endObject();
    }
}
