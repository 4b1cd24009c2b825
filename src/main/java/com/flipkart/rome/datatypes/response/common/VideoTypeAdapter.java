/*
 * Converts TypedEntityB to and from a JSON object with "alternateText" and "video" keys. The video
 * value goes to the content field through the adapter Gson supplies for
 * VideoContentTypeAdapter.typeToken. Neither key is required on read, and write always emits both,
 * using JSON null for absent values.
 */
package com.flipkart.rome.datatypes.response.common;

import com.flipkart.rome.datatypes.response.common.leaf.value.VideoContentTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.TypedEntityB;
import app.ui.Video;

import java.io.IOException;

public final class VideoTypeAdapter extends TypeAdapter<TypedEntityB> {

    public static final TypeToken<TypedEntityB> typeToken = TypeToken.get(TypedEntityB.class);
    private final TypeAdapter<Video> videoAdapter;

    public VideoTypeAdapter(Gson context) {
        // Resolved once per instance and reused by every read and write.
        videoAdapter = context.getAdapter(VideoContentTypeAdapter.typeToken);
    }

    @Override
    public TypedEntityB read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // Non-object input, such as a bare URL string, is consumed and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TypedEntityB out = new TypedEntityB();
        while (in.hasNext()) {
            String _name = in.nextName();
            // Repeated keys overwrite earlier values, and unknown keys are skipped.
            switch (_name) {
                case "alternateText":
                    out.alternateText = TypeAdapters.STRING.read(in);
                    break;
                case "video":
                    out.content = videoAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return out;
    }

    @Override
    public void write(JsonWriter out, TypedEntityB in) throws IOException {
        if (in == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("alternateText");
        String _alternateText = in.alternateText;
        if (_alternateText != null) {
            TypeAdapters.STRING.write(out, _alternateText);
        } else {
            out.nullValue();
        }

        out.name("video");
        Video _content = in.content;
        // A null video is written as an explicit null, so the key stays in the output.
        if (_content != null) {
            videoAdapter.write(out, _content);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
