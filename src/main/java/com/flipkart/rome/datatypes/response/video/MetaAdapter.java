/*
 * Converts a VideoMeta to and from a JSON object with a single key, meta, whose value is a map
 * from string keys to arbitrary values. The map adapter pairs Gson's string adapter for keys with
 * the adapter the supplied Gson resolves for Object, so map values are converted by whatever Gson
 * uses for Object. Other keys in the input object are skipped, and a null or non-object input
 * reads as null.
 */
package com.flipkart.rome.datatypes.response.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import video.VideoMeta;

public final class MetaAdapter extends TypeAdapter<VideoMeta> {
    private static final TypeToken<VideoMeta> VIDEO_META_TYPE_TOKEN = TypeToken.get(VideoMeta.class);

    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaMapAdapter;

    public MetaAdapter(Gson gson) {
        // Resolving the Object adapter from the given Gson means any adapter that Gson has
        // registered for Object applies to the map values.
        objectAdapter = gson.getAdapter(TypeToken.get(Object.class));
        metaMapAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new GsonAdapters.MapFactory<>());
    }

    @Override
    public VideoMeta read(JsonReader in) throws IOException {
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
        VideoMeta videoMeta = new VideoMeta();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "meta":
                    videoMeta.meta = metaMapAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return videoMeta;
    }

    @Override
    public void write(JsonWriter out, VideoMeta value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("meta");
        // meta is always written, as JSON null when the map is absent.
        if (value.meta != null) {
            metaMapAdapter.write(out, value.meta);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
