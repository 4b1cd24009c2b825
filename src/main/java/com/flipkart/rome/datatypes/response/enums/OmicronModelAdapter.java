/*
 * Handles OmicronModel as a JSON object whose contents are discarded. read returns a new instance
 * for any object, and write always produces {}. Nothing from the Gson passed to the constructor is
 * kept.
 */
package com.flipkart.rome.datatypes.response.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import enummodels.OmicronModel;

import java.io.IOException;

/**
 * Reads and writes OmicronModel as a JSON object with no fields. Every key in the input is ignored.
 */
public final class OmicronModelAdapter extends TypeAdapter<OmicronModel> {

    /**
     * Type token for OmicronModel, the type this adapter handles.
     */
    public static final TypeToken<OmicronModel> TYPE_TOKEN = TypeToken.get(OmicronModel.class);

    public OmicronModelAdapter(Gson context) {
    }

    @Override
    public OmicronModel read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // Only a JSON object yields an instance. A null or any other value, such as an array, is
        // consumed and yields null.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        OmicronModel out = new OmicronModel();
        // The loop consumes every key and value so endObject succeeds. For {"a":1,"b":[2]}, both
        // entries are skipped and an empty OmicronModel is returned.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, OmicronModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Any non-null OmicronModel is written as {}.
        out.beginObject();
        out.endObject();
    }
}
