/*
 * Converts DalvoRix to and from JSON as an empty object. read consumes any object and returns a
 * DalvoRix from the no-argument constructor, and write emits {} for every non-null value.
 */
package com.flipkart.rome.datatypes.response.tracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import tracking.DalvoRix;

import java.io.IOException;

/**
 * Reads and writes DalvoRix as a JSON object with no fields. Every key in the input is ignored.
 */
public final class TrackingEventWrapperAdapter extends TypeAdapter<DalvoRix> {
    /**
     * Names the same DalvoRix type as TYPE_TOKEN.
     */
    public static final TypeToken<DalvoRix> typeToken = TypeToken.get(DalvoRix.class);


    public static final TypeToken<DalvoRix> TYPE_TOKEN = TypeToken.get(DalvoRix.class);

    public TrackingEventWrapperAdapter(Gson context) {
    }

    @Override
    public DalvoRix read(JsonReader in) throws IOException {
        // Null input gives null. A non-object value is skipped and also gives null, so the two
        // cases look alike to the caller.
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
        DalvoRix out = new DalvoRix();
        while (in.hasNext()) {
            // Each name is consumed, then its value, whether null, scalar or nested, is skipped.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, DalvoRix value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Nothing from value reaches the output.
        out.beginObject();
        out.endObject();
    }
}
