/*
 * Reads a JSON object of any content into a new TrackingContext and writes a non-null one as {};
 * JSON null and values of other kinds read as null, so "abc" gives null and {"k":1} gives an empty
 * instance.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import pagecontext.TrackingContext;

import java.io.IOException;

/**
 * Reads and writes TrackingContext as a JSON object with no fields. Every key in the input is ignored.
 */
public final class TrackingContextTypeAdapter extends TypeAdapter<TrackingContext> {

    public static final TypeToken<TrackingContext> TYPE_TOKEN = TypeToken.get(TrackingContext.class);

    /**
     * The Gson argument is not stored, as no field is read or written.
     */
    public TrackingContextTypeAdapter(Gson context) {
    }

    @Override
    public TrackingContext read(JsonReader in) throws IOException {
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
        TrackingContext out = new TrackingContext();
        // An empty object {} skips the loop at once and still yields an instance.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, TrackingContext value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
