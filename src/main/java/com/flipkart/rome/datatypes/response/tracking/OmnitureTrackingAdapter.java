/*
 * Converts OmnitureTracking to and from JSON as an empty object. read consumes an object of any
 * shape and returns a fresh OmnitureTracking from the no-argument constructor. write emits {} for
 * any non-null value, so nothing the object holds survives a round trip.
 */
package com.flipkart.rome.datatypes.response.tracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import tracking.OmnitureTracking;

import java.io.IOException;

/**
 * Reads and writes OmnitureTracking as a JSON object with no fields. Every key in the input is ignored.
 */
public final class OmnitureTrackingAdapter extends TypeAdapter<OmnitureTracking> {

    public static final TypeToken<OmnitureTracking> TYPE_TOKEN = TypeToken.get(OmnitureTracking.class);

    public OmnitureTrackingAdapter(Gson context) {
    }

    @Override
    public OmnitureTracking read(JsonReader in) throws IOException {
        // Null input gives null. A non-object value is consumed and gives null as well.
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
        OmnitureTracking out = new OmnitureTracking();
        while (in.hasNext()) {
            // Reading the name before skipping the value keeps the reader in step inside the
            // object, and skipValue handles null and nested values alike.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, OmnitureTracking value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Always {} for a non-null value.
        out.beginObject();
        out.endObject();
    }
}
