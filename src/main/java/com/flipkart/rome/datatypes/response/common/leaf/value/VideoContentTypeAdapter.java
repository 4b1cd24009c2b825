/*
 * Converts Video objects to and from JSON with Gson's streaming API. Four fields (type, videoUrl,
 * videoId, thumbnailImage) are required in both directions, and videoViewType and showPlayButton
 * are optional. The thumbnail is delegated to the adapter for
 * ImageValueAdapter.imageValueTypeToken, which VideoPlayerTypeAdapter also uses.
 * VideoCardTypeAdapter looks up this adapter through typeToken for its "video" field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.Video;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VideoContentTypeAdapter extends TypeAdapter<Video> {
    /**
     * VideoCardTypeAdapter uses this public token to get this adapter from a Gson context.
     */
    public static final TypeToken<Video> typeToken = TypeToken.get(Video.class);

    private final TypeAdapter<ImageComponent> thumbnailAdapter;

    public VideoContentTypeAdapter(Gson context) {

        // The thumbnail adapter is fetched once at construction and reused for both reading and
        // writing.
        thumbnailAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public Video read(JsonReader in) throws IOException {
        // null gives null, an object is parsed, and any other token is skipped and yields null.
        final JsonToken token = in.peek();
        Video video = null;
        if (JsonToken.NULL == token) {
            in.nextNull();
            video = null;
        } else if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            video = new Video();

            while (in.hasNext()) {
                final String propertyName = in.nextName();
                switch (propertyName) {
                    case "type":
                        video.type = TypeAdapters.STRING.read(in);
                        break;
                    case "videoUrl":
                        video.videoUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "videoId":
                        video.videoId = TypeAdapters.STRING.read(in);
                        break;
                    case "thumbnailImage":
                        video.thumbnailImage = thumbnailAdapter.read(in);
                        break;
                    case "videoViewType":
                        video.videoViewType = TypeAdapters.STRING.read(in);
                        break;
                    case "showPlayButton":
                        // Gson's BOOLEAN adapter returns null for JSON null and parses a quoted
                        // string with Boolean.parseBoolean, so "TRUE" becomes true and any other
                        // text becomes false.
                        video.showPlayButton = TypeAdapters.BOOLEAN.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            // The required-field checks run after the whole object has been consumed. They fail in
            // this order: type, videoUrl, videoId, then thumbnailImage.
            if (video.type == null) {
                throw new IOException("type cannot be null");
            }

            if (video.videoUrl == null) {
                throw new IOException("videoUrl cannot be null");
            }

            if (video.videoId == null) {
                throw new IOException("videoId cannot be null");
            }

            if (video.thumbnailImage == null) {
                throw new IOException("thumbnailImage cannot be null");
            }
        } else {
            // Skipping a non-object value keeps the stream aligned for the caller.
            in.skipValue();
        }

        return video;
    }

    @Override
    public void write(JsonWriter out, Video video) throws IOException {
        if (video == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("type");
            if (video.type == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(out, video.type);
            out.name("videoUrl");
            if (video.videoUrl == null) {
                throw new IOException("videoUrl cannot be null");
            }
            TypeAdapters.STRING.write(out, video.videoUrl);
            out.name("videoId");
            if (video.videoId == null) {
                throw new IOException("videoId cannot be null");
            }
            TypeAdapters.STRING.write(out, video.videoId);
            out.name("thumbnailImage");
            if (video.thumbnailImage == null) {
                throw new IOException("thumbnailImage cannot be null");
            }
            thumbnailAdapter.write(out, video.thumbnailImage);
            out.name("videoViewType");
            // Only these last two fields are optional. They are written as nullValue when unset,
            // and serializeNulls decides whether the key survives.
            if (video.videoViewType != null) {
                TypeAdapters.STRING.write(out, video.videoViewType);
            } else {
                out.nullValue();
            }
            out.name("showPlayButton");
            // showPlayButton is compared with null, so absent and false remain distinct values.
            if (video.showPlayButton != null) {
                TypeAdapters.BOOLEAN.write(out, video.showPlayButton);
            } else {
                out.nullValue();
            }
            out.endObject();
        }
    }
}
