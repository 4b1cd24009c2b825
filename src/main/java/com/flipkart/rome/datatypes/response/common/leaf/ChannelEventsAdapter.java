/*
 * Reads and writes ChannelEvents as a JSON object holding two arrays of event objects,
 * "publisherEvents" and "consumerEvents". Both arrays go through one list adapter that wraps the
 * adapter Gson supplies for EventAdapter.TYPE_TOKEN, so each element is parsed the same way. Both
 * keys are required in both directions. read throws IOException once the object is consumed if
 * either list is still null, and write throws when it reaches a null list.
 */
package com.flipkart.rome.datatypes.response.common.leaf;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

import app.channel.model.ChannelEvents;
import app.channel.model.EventData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ChannelEventsAdapter extends TypeAdapter<ChannelEvents> {

    public static final TypeToken<ChannelEvents> TYPE_TOKEN = TypeToken.get(ChannelEvents.class);


    private final TypeAdapter<EventData> eventAdapter;
    private final TypeAdapter<List<EventData>> eventListAdapter;

    public ChannelEventsAdapter(Gson gson) {
        eventAdapter = gson.getAdapter(EventAdapter.TYPE_TOKEN);
        // Both fields share this one list adapter because they have the same element type.
        eventListAdapter = new ListAdapter<>(eventAdapter, new ArrayListFactory<>());
    }

    @Override
    public ChannelEvents read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ChannelEvents channelEventsBuilder = new ChannelEvents();
        while (reader.hasNext()) {
            String s = reader.nextName();
            // A repeated key overwrites the earlier list, and unknown keys are skipped without
            // affecting the required-field checks below.
            switch (s) {
                case "publisherEvents": {
                    channelEventsBuilder.publisherEvents = eventListAdapter.read(reader);
                    break;
                }
                case "consumerEvents": {
                    channelEventsBuilder.consumerEvents = eventListAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }

        }
        reader.endObject();
        // These checks run after endObject, so the whole object has already been consumed. For
        // example, {"publisherEvents":[]} parses fully and then fails here because consumerEvents
        // was never set.
        if (channelEventsBuilder.publisherEvents == null) {
            throw new IOException("publisherEvents cannot be null");
        }
        if (channelEventsBuilder.consumerEvents == null) {
            throw new IOException("consumerEvents cannot be null");
        }
        return channelEventsBuilder;
    }

    @Override
    public void write(JsonWriter writer, ChannelEvents value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("publisherEvents");
        if (value.publisherEvents != null) {
            eventListAdapter.write(writer, value.publisherEvents);
        } else {
            // A null list is rejected rather than written as JSON null, matching the rule in read.
            // The exception comes after the "publisherEvents" name has already been written.
            throw new IOException("publisherEvents cannot be null");
        }
        writer.name("consumerEvents");
        if (value.consumerEvents != null) {
            eventListAdapter.write(writer, value.consumerEvents);
        } else {
            throw new IOException("consumerEvents cannot be null");
        }
        writer.endObject();
    }

}
