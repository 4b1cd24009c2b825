/*
 * Converts EmptyWatermark values to and from JSON for Gson without carrying any fields: read
 * accepts any JSON object and throws away its contents, and write emits either {} or null.
 */
package com.flipkart.rome.datatypes.response.video.playbackcontext.watermark;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import watermark.EmptyWatermark;

public final class EmptyWatermarkAdapter extends TypeAdapter<EmptyWatermark> {
    static {
        TypeToken.get(EmptyWatermark.class);
    }

    public EmptyWatermarkAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public EmptyWatermark read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A value that is not an object, such as a number or an array, is consumed and read as
        // null, not treated as an error, so the reader moves past it.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        EmptyWatermark pojo_ = new EmptyWatermark();
        // Every member falls to the default branch and is skipped, so {"x":true} and {} both
        // produce a new EmptyWatermark.
        while (in.hasNext()) {
            String key = in.nextName();
            switch (key) {
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return pojo_;
    }

    @Override
    public void write(JsonWriter out, EmptyWatermark pojo) throws IOException {
        if (pojo == null) {
            out.nullValue();
            return;
        }
        // A non-null watermark is always written as an empty object.
        out.beginObject();
        out.endObject();
    }
}
