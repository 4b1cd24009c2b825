/*
 * Reads and writes a GamificationEventList, a JSON object whose only recognised key, "eventList",
 * holds an array of events. The constructor resolves the per-event adapter through Gson using
 * EventTypeAdapter.TYPE_TOKEN. It wraps that adapter in a CommonAdapters.ListAdapter backed by an
 * ArrayListFactory, and both read and write go through that list adapter.
 */
package com.flipkart.rome.datatypes.response.gap.gamification;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import gamificationmodel.GamificationEvent;
import gamificationmodel.GamificationEventList;

public final class EventListTypeAdapter extends TypeAdapter<GamificationEventList> {
    /**
     * Used only to build the list adapter below.
     */
    private final TypeAdapter<GamificationEvent> eventAdapter;
    private final TypeAdapter<List<GamificationEvent>> eventListAdapter;

    static {
        // Resolves the type token on class load; the result is not kept.
        TypeToken.get(GamificationEventList.class);
    }

    public EventListTypeAdapter(Gson gson) {
        this.eventAdapter = gson.getAdapter(EventTypeAdapter.TYPE_TOKEN);
        // Gson resolves the element adapter from the token, so whichever adapter is registered for
        // GamificationEvent decides how each array element is handled.
        this.eventListAdapter = new CommonAdapters.ListAdapter<>(this.eventAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public GamificationEventList read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            GamificationEventList instance = new GamificationEventList();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // Only "eventList" is kept. For {"eventList":[...],"x":1} the "x" value is
                // skipped, and a repeated "eventList" keeps the last array.
                if (nextName.equals("eventList")) {
                    instance.eventList = this.eventListAdapter.read(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return instance;
        }
    }

    @Override
    public void write(JsonWriter writer, GamificationEventList instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("eventList");
        List<GamificationEvent> list = instance.eventList;
        // A null list is written as "eventList":null rather than passed to the list adapter.
        if (list != null) {
            this.eventListAdapter.write(writer, list);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
