/*
 * Converts VideoValue objects to and from JSON for Gson. The video field is passed to the
 * VideoSource adapter that Gson returns for VideoWidgetAdapter.typeToken. Both fields, type and
 * video, are required, so read throws when either is absent and write throws when either is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.VideoSource;
import app.model4.VideoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VideoValueAdapter extends TypeAdapter<VideoValue> {
    private final TypeAdapter<VideoSource> videoAdapter;

    static {
        // Resolves the type token when the class loads; the token itself is not kept.
        TypeToken.get(VideoValue.class);
    }

    public VideoValueAdapter(Gson gson) {
        // The adapter is looked up once, so read and write share a single VideoSource adapter.
        this.videoAdapter = gson.getAdapter(VideoWidgetAdapter.typeToken);
    }

    /**
     * A JSON null or any non-object token is consumed and returned as null. Inside an object,
     * unknown keys are skipped.
     */
    @Override
    public VideoValue read(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        VideoValue instance = new VideoValue();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(jsonReader);
                    break;

                case "video":
                    instance.video = this.videoAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        // This throws whenever video is still null after the loop: either the key was absent, or
        // the delegate read its value as null.
        if (instance.video == null) {
            throw new IOException("video cannot be null");
        }
        return instance;
    }

    /**
     * Writes exactly two keys, type then video. A null VideoValue becomes JSON null, while a
     * non-null value with either field null throws IOException.
     */
    @Override
    public void write(JsonWriter jsonWriter, VideoValue val) throws IOException {
        if (val == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if (val.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, val.type);
        jsonWriter.name("video");
        if (val.video == null) {
            throw new IOException("video cannot be null");
        }
        this.videoAdapter.write(jsonWriter, val.video);
        jsonWriter.endObject();
    }
}
