/*
 * Gson adapter that stores a BreadcrumbEventData as a JSON object with tag, event and eventId
 * fields, and reads it back. Reading copes with nulls, unknown keys and non-object values, and
 * returns null whenever tag or event is missing.
 */
package com.flipkart.shopsy.ultra.breadcrumbs;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.batching.core.data.Tag;
import com.flipkart.rome.datatypes.request.ultra.EventAdapter;

import java.io.IOException;

public class BreadcrumbEventDataAdapter extends TypeAdapter<BreadcrumbEventData> {

    /**
     * Tags are delegated to the batching tag adapter; events go through an EventAdapter built from
     * the app's Gson.
     */
    private final TypeAdapter<Tag> tagAdapter = new app.batching.adapters.TagAdapter();
    private final TypeAdapter<ultramodel.BreadcrumbEvent> eventAdapter;

    BreadcrumbEventDataAdapter(Gson gson) {
        this.eventAdapter = new EventAdapter(gson);
    }

    @Override
    public BreadcrumbEventData read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // A non-object value is skipped whole, so the reader stays aligned for the next element,
        // and the result is null.
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        // eventId stays 0 when its key is absent or null.
        Long eventId = 0L;
        Tag tag = null;
        ultramodel.BreadcrumbEvent event = null;

        while (in.hasNext()) {

            String name = in.nextName();
            // Null values are consumed and ignored, so the field keeps its default.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                continue;
            }

            switch (name) {

                case "eventId":
                    eventId = com.flipkart.batching.gson.adapters.BatchingTypeAdapters.LONG.read(in);
                    break;

                case "tag":
                    tag = tagAdapter.read(in);
                    break;

                case "event":
                    event = eventAdapter.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();

        // Both tag and event are required; an object holding only eventId, for example, gives
        // null.
        if (tag != null && event != null) {
            BreadcrumbEventData data = new BreadcrumbEventData(tag, event);
            data.setEventId(eventId);
            return data;
        } else
            return null;
    }

    @Override
    public void write(JsonWriter out, BreadcrumbEventData value) throws IOException {
        out.beginObject();

        // A null value still produces an empty object {}, which read turns back into null because
        // it lacks tag and event.
        if (value == null) {
            out.endObject();
            return;
        }

        if (value.getTag() != null) {
            out.name("tag");
            tagAdapter.write(out, value.getTag());
        }

        if (value.getEvent() != null) {
            out.name("event");
            eventAdapter.write(out, value.getEvent());
        }

        // eventId is always written, even when tag or event is absent.
        out.name("eventId");
        out.value(value.getEventId());

        out.endObject();
    }

}
