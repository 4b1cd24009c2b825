/*
 * Maps ResponseMetadata, which has no fields, to and from JSON. Read accepts an object, drains
 * every key and value, and returns a new empty instance. Write produces {} for any non-null value.
 * The Gson handed to the constructor plays no part.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes ResponseMetadata as a JSON object with no fields. Every key in the input is ignored.
 */
public final class ResponseMetadataAdapter extends TypeAdapter<ResponseMetadata> {

    public static final TypeToken<ResponseMetadata> TYPE_TOKEN = TypeToken.get(ResponseMetadata.class);

    public ResponseMetadataAdapter(Gson context) {
    }

    @Override
    public ResponseMetadata read(JsonReader in) throws IOException {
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
        ResponseMetadata out = new ResponseMetadata();
        // The loop drains the object so that endObject succeeds. Whatever the server sent, such as
        // {"took":12}, becomes an empty ResponseMetadata and is written back as {}.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, ResponseMetadata value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
