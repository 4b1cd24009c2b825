/*
 * Converts a FlightList, an object holding one flightInfo array, to and from JSON. Each element is
 * delegated to the adapter that Gson returns for FlightInfoTypeAdapter.TYPE_TOKEN. The constructor
 * builds the list adapter once around that element adapter, and read and write reuse it.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.ListFactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import flights.FlightInfo;
import flights.FlightList;

import java.io.IOException;
import java.util.List;

public final class FlightListTypeAdapter extends TypeAdapter<FlightList> {
    public static final TypeToken<FlightList> TYPE_TOKEN = TypeToken.get(FlightList.class);

    private final TypeAdapter<FlightInfo> flightInfoAdapter;
    private final TypeAdapter<List<FlightInfo>> flightInfoListAdapter;

    public FlightListTypeAdapter(Gson gson) {
        flightInfoAdapter = gson.getAdapter(FlightInfoTypeAdapter.TYPE_TOKEN);
        // The list adapter is built here from the element adapter and a ListFactory instead of
        // being requested from Gson.
        flightInfoListAdapter = new CollectionAdapter<>(flightInfoAdapter, new ListFactory<>());
    }

    @Override
    public FlightList read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if(JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Anything other than an object, such as a bare array of flights, is skipped and read as
        // null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        FlightList flightList = new FlightList();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "flightInfo": {
                    // A repeated flightInfo key replaces the earlier list rather than appending to
                    // it.
                    flightList.flightInfo = flightInfoListAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }

        in.endObject();
        return flightList;
    }

    @Override
    public void write(JsonWriter out, FlightList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("flightInfo");
        List<FlightInfo> flightInfo = value.flightInfo;
        // A null list writes an explicit null for the key instead of omitting it. Whether that
        // null appears depends on the writer's serializeNulls setting.
        if (flightInfo != null) {
            flightInfoListAdapter.write(out, flightInfo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
