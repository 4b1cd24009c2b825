/*
 * Reads and writes VideoData JSON objects in which type, videoUrl, videoId and thumbnailImage are
 * required and videoViewType and showPlayButton are optional. The thumbnail is handled by the
 * adapter Gson returns for ImageTypeAdapter.typeToken, fetched once in the constructor.
 * BannerWidgetAdapter uses the public typeToken to ask Gson for the adapter of its nested video.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Page;
import app.model4.VideoData;

import java.io.IOException;

public final class VideoDataAdapter extends TypeAdapter<VideoData> {
    public static final TypeToken<VideoData> typeToken = TypeToken.get(VideoData.class);
    private final TypeAdapter<Page> thumbnailImageAdapter;

    public VideoDataAdapter(Gson gson) {
        thumbnailImageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public VideoData read(JsonReader in) throws IOException {
        // A JSON null gives null. Any other non-object token is skipped whole and also yields null
        // instead of throwing.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        VideoData videoData = new VideoData();

        // Names are matched in any order; a duplicate key overwrites the earlier value, and
        // unknown keys are skipped.
        while (in.hasNext()) {
            String next = in.nextName();

            switch (next) {
                case "type": {
                    videoData.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "videoUrl": {
                    videoData.videoUrl = TypeAdapters.STRING.read(in);
                    break;
                }
                case "videoId": {
                    videoData.videoId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "thumbnailImage": {
                    videoData.thumbnailImage = thumbnailImageAdapter.read(in);
                    break;
                }
                case "videoViewType": {
                    videoData.videoViewType = TypeAdapters.STRING.read(in);
                    break;
                }
                // Gson's BOOLEAN adapter also accepts a JSON string and parses it with
                // Boolean.parseBoolean, so "TRUE" gives true and "yes" gives false; a JSON null
                // gives null.
                case "showPlayButton": {
                    // This flag is read with TypeAdapters.BOOLEAN and stays nullable. The VideoSource
                    // flag of the same name goes through GsonAdapters.BooleanAdapter instead.
                    videoData.showPlayButton = TypeAdapters.BOOLEAN.read(in);
                    break;
                }

                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();

        // The required checks run in declaration order once the object is closed. A body with type
        // and videoUrl but no videoId fails as "videoId cannot be null", even if thumbnailImage is
        // also missing.
        if (videoData.type == null) {
            throw new java.io.IOException("type cannot be null");
        }

        if (videoData.videoUrl == null) {
            throw new java.io.IOException("videoUrl cannot be null");
        }

        if (videoData.videoId == null) {
            throw new java.io.IOException("videoId cannot be null");
        }

        if (videoData.thumbnailImage == null) {
            throw new java.io.IOException("thumbnailImage cannot be null");
        }


        return videoData;
    }

    @Override
    public void write(JsonWriter out, VideoData videoData) throws IOException {
        if (videoData == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // A required field is checked only after its name is written, so a failure leaves a
        // partial object on the writer.
        out.name("type");


        String __type__1 = videoData.type;
        if (__type__1 == null) {
            throw new java.io.IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, __type__1);


        out.name("videoUrl");


        String __videoUrl__2 = videoData.videoUrl;
        if (__videoUrl__2 == null) {
            throw new java.io.IOException("videoUrl cannot be null");
        }
        TypeAdapters.STRING.write(out, __videoUrl__2);


        out.name("videoId");


        String __videoId__3 = videoData.videoId;
        if (__videoId__3 == null) {
            throw new java.io.IOException("videoId cannot be null");
        }
        TypeAdapters.STRING.write(out, __videoId__3);


        out.name("thumbnailImage");


        Page __thumbnailImage__4 = videoData.thumbnailImage;
        if (__thumbnailImage__4 == null) {
            throw new java.io.IOException("thumbnailImage cannot be null");
        }
        thumbnailImageAdapter.write(out, __thumbnailImage__4);


        // videoViewType and showPlayButton are the only optional fields, and each is written as an
        // explicit null when unset.
        out.name("videoViewType");


        String __videoViewType__5 = videoData.videoViewType;
        if (__videoViewType__5 != null) {
            TypeAdapters.STRING.write(out, __videoViewType__5);
        } else {
            out.nullValue();

        }

        out.name("showPlayButton");


        // Held as a Boolean so an unset flag is written as an explicit null rather than as false.
        Boolean __showPlayButton__6 = videoData.showPlayButton;
        if (__showPlayButton__6 != null) {
            TypeAdapters.BOOLEAN.write(out, __showPlayButton__6);
        } else {
            out.nullValue();
        }


        out.endObject();

    }
}
