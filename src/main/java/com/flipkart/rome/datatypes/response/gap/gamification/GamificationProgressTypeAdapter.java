/*
 * Adapts GamificationProgress as a JSON object with no readable fields. read consumes the object
 * and returns a new GamificationProgress, and write emits {}. The constructor ignores its Gson
 * argument, so the adapter holds no state.
 */
package com.flipkart.rome.datatypes.response.gap.gamification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes GamificationProgress as a JSON object with no fields. Every key in the input is ignored.
 */
public final class GamificationProgressTypeAdapter extends TypeAdapter<GamificationProgress> {

    /**
     * Type token for GamificationProgress, the type this adapter handles.
     */
    public static final TypeToken<GamificationProgress> TYPE_TOKEN = TypeToken.get(GamificationProgress.class);

    public GamificationProgressTypeAdapter(Gson context) {
    }

    @Override
    public GamificationProgress read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // Null input gives null. Any other non-object value, such as a number, is skipped and also
        // gives null.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        GamificationProgress out = new GamificationProgress();
        // Skipping each entry lets endObject succeed. For {"level":3}, the key and its value are
        // discarded and an empty GamificationProgress is returned.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, GamificationProgress value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Any non-null GamificationProgress is written as {}.
        out.beginObject();
        out.endObject();
    }
}
