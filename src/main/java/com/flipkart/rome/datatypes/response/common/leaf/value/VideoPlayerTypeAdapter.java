/*
 * Converts MediaValue objects to and from JSON with a hand-written streaming adapter. type and url
 * are mandatory, the other string fields and the thumbnail are optional, and the thumbnail goes
 * through the ImageValueAdapter token adapter. The three flags loop, autoplay and
 * enableUserInteraction are read through CommonAdapters.BooleanAdapter and written straight with
 * JsonWriter.value, so they take a separate path from every other field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;


import adapters.CommonAdapters;
import app.ui.MediaValue;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VideoPlayerTypeAdapter extends TypeAdapter<MediaValue> {
    /**
     * Other adapters can use this public token to get this adapter from a Gson context.
     */
    public static final TypeToken<MediaValue> typeToken = TypeToken.get(MediaValue.class);

    private final TypeAdapter<ImageComponent> thumbnailAdapter;

    public VideoPlayerTypeAdapter(Gson context) {

        // This is the same thumbnail adapter token that VideoContentTypeAdapter uses, so both
        // media types share the image JSON format.
        thumbnailAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public MediaValue read(JsonReader in) throws IOException {
        // JSON null gives null, an object is parsed, and any other token is skipped and yields
        // null.
        final JsonToken token = in.peek();
        MediaValue mediaValue = null;
        if (JsonToken.NULL == token) {
            in.nextNull();
            mediaValue = null;
        } else if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            mediaValue = new MediaValue();

            while (in.hasNext()) {
                final String propertyName = in.nextName();
                switch (propertyName) {
                    case "type":
                        mediaValue.type = TypeAdapters.STRING.read(in);
                        break;
                    case "url":
                        mediaValue.url = TypeAdapters.STRING.read(in);
                        break;
                    case "id":
                        mediaValue.id = TypeAdapters.STRING.read(in);
                        break;
                    case "whitelistingIdentifier":
                        mediaValue.whitelistingIdentifier = TypeAdapters.STRING.read(in);
                        break;
                    case "aspectRatio":
                        mediaValue.aspectRatio = TypeAdapters.STRING.read(in);
                        break;
                    case "thumbnailImage":
                        mediaValue.thumbnailImage = thumbnailAdapter.read(in);
                        break;
                    case "loop":
                        // The three flags call CommonAdapters.BooleanAdapter.read with the reader
                        // and with the field's current value on the new MediaValue.
                        mediaValue.loop = CommonAdapters.BooleanAdapter.read(in, mediaValue.loop);
                        break;
                    case "autoplay":
                        mediaValue.autoplay = CommonAdapters.BooleanAdapter.read(in, mediaValue.autoplay);
                        break;
                    case "enableUserInteraction":
                        mediaValue.enableUserInteraction = CommonAdapters.BooleanAdapter.read(in, mediaValue.enableUserInteraction);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            // Only type and url are enforced, so id, whitelistingIdentifier, aspectRatio and
            // thumbnailImage may be missing.
            if (mediaValue.type == null) {
                throw new IOException("type cannot be null");
            }

            if (mediaValue.url == null) {
                throw new IOException("url cannot be null");
            }
        } else {
            // Consuming the unexpected value keeps the reader positioned after it.
            in.skipValue();
        }

        return mediaValue;
    }

    @Override
    public void write(JsonWriter out, MediaValue mediaValue) throws IOException {
        if (mediaValue == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("type");
            // Each required name is written before its check, so a throw leaves the JSON object
            // unfinished.
            if (mediaValue.type == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(out, mediaValue.type);
            out.name("url");
            if (mediaValue.url == null) {
                throw new IOException("url cannot be null");
            }
            TypeAdapters.STRING.write(out, mediaValue.url);
            // Optional strings and the thumbnail are passed as nullValue when unset, and the
            // writer's serializeNulls setting decides whether their keys appear.
            out.name("id");
            if (mediaValue.id != null) {
                TypeAdapters.STRING.write(out, mediaValue.id);
            } else {
                out.nullValue();
            }
            out.name("whitelistingIdentifier");
            if (mediaValue.whitelistingIdentifier != null) {
                TypeAdapters.STRING.write(out, mediaValue.whitelistingIdentifier);
            } else {
                out.nullValue();
            }
            out.name("aspectRatio");
            if (mediaValue.aspectRatio != null) {
                TypeAdapters.STRING.write(out, mediaValue.aspectRatio);
            } else {
                out.nullValue();
            }
            out.name("thumbnailImage");
            if (mediaValue.thumbnailImage != null) {
                thumbnailAdapter.write(out, mediaValue.thumbnailImage);
            } else {
                out.nullValue();
            }
            out.name("loop");
            // The three flags are written directly with JsonWriter.value, with no null branch and
            // no required-field check like the other fields have.
            out.value(mediaValue.loop);
            out.name("autoplay");
            out.value(mediaValue.autoplay);
            out.name("enableUserInteraction");
            out.value(mediaValue.enableUserInteraction);
            out.endObject();
        }
    }
}
