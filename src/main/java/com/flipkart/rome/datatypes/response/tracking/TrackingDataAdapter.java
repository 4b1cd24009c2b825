/*
 * Converts TrackingData to and from JSON with no fields mapped. It has the same outcome as the
 * other TrackingData adapter in this package, but handles null values in a separate step. read
 * returns a fresh TrackingData from its no-argument constructor for any object, and write emits
 * {}.
 */
package com.flipkart.rome.datatypes.response.tracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import tracking.TrackingData;

/**
 * Reads and writes TrackingData, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class TrackingDataAdapter extends TypeAdapter<TrackingData> {

    public static final TypeToken<TrackingData> TYPE_TOKEN = TypeToken.get(TrackingData.class);


    public TrackingDataAdapter(Gson gson) {
    }

    @Override
    public TrackingData read(JsonReader in) throws IOException {
        // Null input gives null. Any non-object value is skipped and gives null too.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TrackingData instance = new TrackingData();
        while (in.hasNext()) {
            String name = in.nextName();
            // Null values are consumed here, and all others are consumed by skipValue below. So
            // for example {"a":null,"b":2} ends as a default TrackingData.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // With no cases, every non-null key reaches skipValue.
            switch (name) {
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, TrackingData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Only {} is written for a non-null value.
        out.beginObject();
        out.endObject();
    }
}
