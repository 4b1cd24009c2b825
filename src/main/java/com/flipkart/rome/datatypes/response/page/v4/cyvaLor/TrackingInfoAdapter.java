/*
 * Converts TrackingInfo to and from JSON as an object with a required list of string IDs and an
 * optional string. write fails with IOException when the list is null. read consumes the whole
 * object before it rejects one without the list. Unknown keys are skipped, and non-object input
 * reads as null.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import models.TrackingInfo;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Needs no adapters from the Gson context: the ID list uses a string list adapter built directly
 * in the constructor.
 */
public final class TrackingInfoAdapter extends TypeAdapter<TrackingInfo> {
    private final TypeAdapter<List<String>> trackingIdsAdapter;

    // The type token is created when the class loads; the result is not kept.
    static {
        TypeToken.get(TrackingInfo.class);
    }

    public TrackingInfoAdapter(Gson context) {
        trackingIdsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter out, TrackingInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("trackingIds");
        List<String> trackingIds = value.trackingIds;
        if (trackingIds != null) {
            trackingIdsAdapter.write(out, trackingIds);
        } else {
            // Only a null list throws, after its key has already been written; an empty list
            // passes this check.
            throw new IOException("trackingIds cannot be null");
        }
        out.name("gnType");
        String gnType = value.gnType;
        if (gnType != null) {
            TypeAdapters.STRING.write(out, gnType);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public TrackingInfo read(JsonReader in) throws IOException {
        JsonToken start = in.peek();
        if (JsonToken.NULL == start) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != start) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TrackingInfo instance = new TrackingInfo();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                // A repeated key keeps the last list read.
                case "trackingIds": {
                    instance.trackingIds = trackingIdsAdapter.read(in);
                    break;
                }
                case "gnType": {
                    instance.gnType = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // For {"gnType":"x"}, trackingIds is never assigned and stays null, so this throws after
        // the object has been fully read.
        if (instance.trackingIds == null) {
            throw new IOException("trackingIds cannot be null");
        }
        return instance;
    }
}
