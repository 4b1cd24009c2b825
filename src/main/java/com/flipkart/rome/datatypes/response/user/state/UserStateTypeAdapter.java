/*
 * Reads and writes a MarkerModel as a JSON object with no fields: every key of an incoming object
 * is discarded, and output is always {} or null.
 */
package com.flipkart.rome.datatypes.response.user.state;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;
import varys.marker.MarkerModel;

import java.io.IOException;

/**
 * This is a type adapter for {@link MarkerModel} object.
 */
public final class UserStateTypeAdapter extends TypeAdapter<MarkerModel> {

    static {
        TypeToken.get(MarkerModel.class);
    }

    /**
     * The Gson argument is ignored, and the adapter holds no state.
     */
    public UserStateTypeAdapter(Gson context) {

    }

    @Override
    public MarkerModel read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A number, string or array is consumed and gives null, so only a JSON object produces an
        // instance.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        MarkerModel instance = new MarkerModel();
        // the model has no serialized fields, so every property is skipped
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, MarkerModel props) throws IOException {
        if (null == props) {
            out.nullValue();
            return;
        }
        // Any non-null instance writes as an empty object, whatever fields MarkerModel itself
        // declares.
        out.beginObject();
        out.endObject();
    }
}
