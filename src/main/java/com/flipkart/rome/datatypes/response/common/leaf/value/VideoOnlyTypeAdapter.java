/*
 * Converts VideoOnly objects to and from JSON. The object holds just a type string and a
 * VideoValue, and both must be present. The VideoValue is handled by the adapter registered under
 * VideoWidgetTypeAdapter.typeToken, not by the Video adapter above.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.VideoOnly;
import app.ui.VideoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VideoOnlyTypeAdapter extends TypeAdapter<VideoOnly> {
    private final TypeAdapter<VideoValue> videoAdapter;

    static {
        TypeToken.get(VideoOnly.class);
    }

    public VideoOnlyTypeAdapter(Gson context) {
        // This lookup is typed VideoValue, so the nested "video" uses a different JSON shape from
        // the Video objects in VideoCard.
        videoAdapter = context.getAdapter(VideoWidgetTypeAdapter.typeToken);
    }

    @Override
    public VideoOnly read(JsonReader in) throws IOException {
        // The null and non-object branches return null. The non-object branch first skips the
        // value so the reader stays aligned.
        final JsonToken token = in.peek();
        VideoOnly videoOnly = null;
        if (JsonToken.NULL == token) {
            in.nextNull();
            videoOnly = null;
        } else if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            videoOnly = new VideoOnly();

            // Any key other than type and video is skipped, and a repeated key keeps its last
            // value.
            while (in.hasNext()) {
                final String propertyName = in.nextName();
                switch (propertyName) {
                    case "type":
                        videoOnly.type = TypeAdapters.STRING.read(in);
                        break;
                    case "video":
                        videoOnly.video = videoAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            // Both fields are required, so an object with either one missing or null fails after
            // endObject.
            if (videoOnly.type == null) {
                throw new IOException("type cannot be null");
            }

            if (videoOnly.video == null) {
                throw new IOException("video cannot be null");
            }
        } else {
            in.skipValue();
        }

        return videoOnly;
    }

    @Override
    public void write(JsonWriter out, VideoOnly videoOnly) throws IOException {
        if (videoOnly == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("type");
            // Each name is written before its null check, so a failure leaves a partially written
            // object.
            if (videoOnly.type == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(out, videoOnly.type);
            out.name("video");
            if (videoOnly.video == null) {
                throw new IOException("video cannot be null");
            }
            videoAdapter.write(out, videoOnly.video);
            out.endObject();
        }
    }
}
