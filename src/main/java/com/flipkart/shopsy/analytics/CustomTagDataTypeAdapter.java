/*
 * Converts CustomTagData to and from a JSON object with the members "tag", "event", "visitorId"
 * and "eventId". The tag member goes to a TagAdapter and the event member goes to the JSONObject
 * adapter built from the given Gson, while eventId and visitorId use the plain long and string
 * adapters. Reading accepts JSON null, non-object values, null members and unknown members, and
 * writing always emits an object.
 */
package com.flipkart.shopsy.analytics;

import app.batching.adapters.TagAdapter;

import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.gson.adapters.BatchingTypeAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONObject;

final class CustomTagDataTypeAdapter extends TypeAdapter<CustomTagData> {
    private final TypeAdapter<Tag> tagAdapter = new TagAdapter();
    private final TypeAdapter<JSONObject> jsonObjectAdapter;

    CustomTagDataTypeAdapter(Gson gson) {
        this.jsonObjectAdapter = BatchingTypeAdapters.getJSONObjectTypeAdapter(gson);
    }

    @Override
    public CustomTagData read(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.NULL) {
            JsonToken token = reader.peek();
            // A string, number, boolean or array is consumed whole by skipValue, so the reader
            // moves past it and the result is null instead of an exception.
            if (token != JsonToken.BEGIN_OBJECT) {
                reader.skipValue();
                return null;
            }
            // These are the defaults for members that are absent or JSON null; for example
            // {"tag":null} yields a CustomTagData with null tag, event and visitorId and eventId
            // 0.
            Long eventId = 0L;
            JSONObject event = null;
            Tag tag = null;
            String visitorId = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Null members are skipped before the switch, so the delegate adapters never see a
                // null token and the local keeps its default.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    switch (name) {
                        case "eventId":
                            eventId = BatchingTypeAdapters.LONG.read(reader);
                            break;
                        case "tag":
                            tag = this.tagAdapter.read(reader);
                            break;
                        case "event":
                            event = this.jsonObjectAdapter.read(reader);
                            break;
                        case "visitorId":
                            visitorId = TypeAdapters.STRING.read(reader);
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
            }
            reader.endObject();
            CustomTagData customTagData = new CustomTagData(tag, event);
            customTagData.setEventId(eventId);
            customTagData.setVisitorId(visitorId);
            return customTagData;
        }
        reader.nextNull();
        return null;
    }

    @Override
    public void write(JsonWriter writer, CustomTagData customTagData) throws IOException {
        writer.beginObject();
        // A null CustomTagData is written as {} rather than JSON null, and reading that back gives
        // a non-null CustomTagData with eventId 0.
        if (customTagData == null) {
            writer.endObject();
            return;
        }
        // Null tag, event and visitorId are left out rather than written as null, which read
        // treats like an explicit null.
        if (customTagData.getTag() != null) {
            writer.name("tag");
            this.tagAdapter.write(writer, customTagData.getTag());
        }
        if (customTagData.getEvent() != null) {
            writer.name("event");
            this.jsonObjectAdapter.write(writer, customTagData.getEvent());
        }
        if (customTagData.getVisitorId() != null) {
            writer.name("visitorId");
            TypeAdapters.STRING.write(writer, customTagData.getVisitorId());
        }
        writer.name("eventId");
        writer.value(customTagData.getEventId());
        writer.endObject();
    }
}
