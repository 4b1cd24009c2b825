/*
 * Converts TrackingData to and from JSON as an empty object. read skips every key of an object and
 * returns a TrackingData from the no-argument constructor. write emits {} for every non-null
 * value.
 */
package com.flipkart.rome.datatypes.response.tracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import tracking.TrackingData;

import java.io.IOException;

/**
 * Reads and writes TrackingData as a JSON object with no fields. Every key in the input is ignored.
 */
public final class TrackingAdapter extends TypeAdapter<TrackingData> {
    /**
     * Refers to the same TrackingData type as TYPE_TOKEN, under a second name.
     */
    public static final TypeToken<TrackingData> typeToken = TypeToken.get(TrackingData.class);


    public static final TypeToken<TrackingData> TYPE_TOKEN = TypeToken.get(TrackingData.class);

    public TrackingAdapter(Gson context) {
    }

    @Override
    public TrackingData read(JsonReader in) throws IOException {
        // Null input gives null. Any other non-object value is consumed and also gives null.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TrackingData out = new TrackingData();
        while (in.hasNext()) {
            // Every name and its value, null or nested, is consumed without being kept.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, TrackingData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // No field of value is written, so its content is not serialized.
        out.beginObject();
        out.endObject();
    }
}
