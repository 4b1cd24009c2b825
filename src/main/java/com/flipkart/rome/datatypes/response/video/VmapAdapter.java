/*
 * Converts a VideoVmap to and from a JSON object with a single string key, vmap, using Gson's
 * built-in string adapter. A JSON null reads as null, and a non-object value is skipped and also
 * reads as null. Other keys are ignored. Writing always emits the vmap key, as JSON null when the
 * field is absent.
 */
package com.flipkart.rome.datatypes.response.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import video.VideoVmap;

public final class VmapAdapter extends TypeAdapter<VideoVmap> {
    private static final TypeToken<VideoVmap> VIDEO_VMAP_TYPE_TOKEN = TypeToken.get(VideoVmap.class);


    /**
     * Accepts the Gson that StagFactory passes. Nothing is looked up from it, since vmap needs
     * only the built-in string adapter.
     */
    public VmapAdapter(Gson gson) {
    }

    @Override
    public VideoVmap read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        VideoVmap videoVmap = new VideoVmap();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "vmap":
                    // Gson's string adapter turns a boolean into its text form and accepts a
                    // number as text, but an object or array value is rejected.
                    videoVmap.vmap = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return videoVmap;
    }

    @Override
    public void write(JsonWriter out, VideoVmap value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("vmap");
        if (value.vmap != null) {
            TypeAdapters.STRING.write(out, value.vmap);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
