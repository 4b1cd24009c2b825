/*
 * Converts FdpEventTracking to and from a JSON object with two map members, events and
 * commonContext. Both maps use string keys and values handled by the Gson context's Object
 * adapter. A single map adapter, built once in the constructor, serves both members. Neither
 * member is required: absent members are left unset when reading, and null maps are written as
 * explicit JSON null.
 */
package com.flipkart.rome.datatypes.response.tracking;

import adapters.CommonAdapters;
import tracking.FdpEventTracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class EventsDataAdapter extends TypeAdapter<FdpEventTracking> {
    public static final TypeToken<FdpEventTracking> TYPE_TOKEN = TypeToken.get(FdpEventTracking.class);

    /**
     * Adapter the context resolves for Object. With Gson's default, nested JSON values are read as
     * generic structures: maps, lists, strings, numbers and booleans.
     */
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> mapAdapter;

    public EventsDataAdapter(Gson context) {
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        // Shared by both map fields. It pairs Gson's string adapter for keys with objectAdapter
        // for values, and uses a CommonAdapters.MapConstructor to create the map instances.
        mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public FdpEventTracking read(JsonReader jsonReader) throws IOException {
        // JSON null yields null. A non-object value is skipped and also yields null.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        FdpEventTracking fdpEventTracking = new FdpEventTracking();
        // Unknown members are skipped and duplicates overwrite. A member absent from the input
        // leaves its field as new FdpEventTracking() set it.
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            switch (fieldName) {
                case "events":
                    fdpEventTracking.events = mapAdapter.read(jsonReader);
                    break;
                case "commonContext":
                    fdpEventTracking.commonContext = mapAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        return fdpEventTracking;
    }

    @Override
    public void write(JsonWriter jsonWriter, FdpEventTracking fdpEventTracking) throws IOException {
        if (fdpEventTracking == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.name("events");
        // A null map is written as JSON null rather than left out, so both names always appear in
        // the output.
        if (fdpEventTracking.events != null) {
            mapAdapter.write(jsonWriter, fdpEventTracking.events);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("commonContext");
        if (fdpEventTracking.commonContext != null) {
            mapAdapter.write(jsonWriter, fdpEventTracking.commonContext);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
