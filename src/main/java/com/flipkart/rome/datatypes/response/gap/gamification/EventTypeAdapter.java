/*
 * Converts GamificationEvent to and from a JSON object with a string "eventType" and an
 * "eventData" value of any JSON shape. The "eventData" value is handled by the adapter Gson
 * resolves for Object. Both directions treat both fields as required. Reading throws IOException
 * once the whole object has been consumed if either field is missing or null, and writing throws
 * at the first null field it meets.
 */
package com.flipkart.rome.datatypes.response.gap.gamification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import gamificationmodel.GamificationEvent;

public final class EventTypeAdapter extends TypeAdapter<GamificationEvent> {
    public static final TypeToken<GamificationEvent> TYPE_TOKEN = TypeToken.get(GamificationEvent.class);
    private final TypeAdapter<Object> dataAdapter;

    public EventTypeAdapter(Gson gson) {
        // Resolved for Object, so eventData may hold any JSON value. With Gson's default Object
        // handling, objects become maps and arrays become lists.
        this.dataAdapter = gson.getAdapter(TypeToken.get(Object.class));
    }

    @Override
    public GamificationEvent read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            GamificationEvent instance = new GamificationEvent();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                switch (nextName) {
                    case "eventData":
                        instance.eventData = this.dataAdapter.read(reader);
                        break;
                    case "eventType":
                        instance.eventType = TypeAdapters.STRING.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // The checks run after endObject, so the reader is already past the object when an
            // exception is thrown. eventType is checked first: {} reports the eventType message,
            // and {"eventType":"x","eventData":null} reports the eventData one.
            String eventType = instance.eventType;
            if (eventType == null) {
                throw new IOException("eventType cannot be null");
            } else if (instance.eventData != null) {
                return instance;
            } else {
                throw new IOException("eventData cannot be null");
            }
        }
    }

    @Override
    public void write(JsonWriter writer, GamificationEvent instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // eventType is written before eventData, so an instance with both fields null fails with
        // the eventType message.
        writer.name("eventType");
        String eventType = instance.eventType;
        if (eventType != null) {
            TypeAdapters.STRING.write(writer, eventType);
            writer.name("eventData");
            Object eventData = instance.eventData;
            if (eventData != null) {
                this.dataAdapter.write(writer, eventData);
                writer.endObject();
                return;
            }
            throw new IOException("eventData cannot be null");
        }
        throw new IOException("eventType cannot be null");
    }
}
