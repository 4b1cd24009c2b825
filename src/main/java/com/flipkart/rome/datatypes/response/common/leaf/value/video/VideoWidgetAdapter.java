/*
 * Adapts VideoWidget as a field-free JSON object. read drains every key so the object closes
 * cleanly, and write always emits {}. The constructor takes a Gson but keeps no delegates from it.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import widgets.VideoWidget;

import java.io.IOException;

/**
 * Reads and writes VideoWidget as a JSON object with no fields. Every key in the input is ignored.
 */
public final class VideoWidgetAdapter extends TypeAdapter<VideoWidget> {

    /**
     * Type token for VideoWidget, the type this adapter handles.
     */
    public static final TypeToken<VideoWidget> TYPE_TOKEN = TypeToken.get(VideoWidget.class);

    public VideoWidgetAdapter(Gson context) {
    }

    @Override
    public VideoWidget read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // A JSON null gives null, and any other non-object value is skipped whole and also gives
        // null.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        VideoWidget out = new VideoWidget();
        // Each name and its value must be consumed, or endObject would fail on the leftover keys.
        // Even {} yields a new VideoWidget rather than null.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, VideoWidget value) throws IOException {
        // A non-null VideoWidget is always written as {}, whatever state it holds.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
