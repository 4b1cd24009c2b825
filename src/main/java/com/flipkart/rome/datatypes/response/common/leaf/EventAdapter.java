/*
 * Maps EventData to a JSON object with a single required string key, "event". Non-object input
 * reads as null and other keys are skipped. read throws IOException when "event" ends up null, and
 * write throws when the field is null, so both directions enforce the same rule.
 */
package com.flipkart.rome.datatypes.response.common.leaf;

import app.channel.model.EventData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EventAdapter extends TypeAdapter<EventData> {

    public static final TypeToken<EventData> TYPE_TOKEN = TypeToken.get(EventData.class);


    /**
     * The Gson argument is unused because the only field goes through Gson's built-in string
     * adapter, which needs no lookup.
     */
    public EventAdapter(Gson gson) {

    }

    @Override
    public EventData read(JsonReader reader) throws IOException {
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
        EventData eventDataBuilder = new EventData();
        while (reader.hasNext()) {
            String s = reader.nextName();
            switch (s) {
                case "event": {
                    // TypeAdapters.STRING also accepts JSON numbers and booleans and returns their
                    // text, so {"event":5} yields "5". A JSON null returns null, which then fails
                    // the check below.
                    eventDataBuilder.event = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }

        }
        reader.endObject();
        if (eventDataBuilder.event == null) {
            throw new IOException("event cannot be null");
        }
        return eventDataBuilder;
    }

    @Override
    public void write(JsonWriter writer, EventData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("event");
        if (value.event != null) {
            TypeAdapters.STRING.write(writer, value.event);
        } else {
            throw new IOException("event cannot be null");
        }
        writer.endObject();
    }

}
