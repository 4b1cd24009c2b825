/*
 * Converts a video widget value between Java and JSON. The value covers the video location,
 * playback flags, a loop count, several images and a resolution string. The constructor fetches
 * two image adapters from Gson once: one for bare image components, used for the thumbnail and the
 * play button, and one for a value-wrapped image, used for the post-play image. Read accepts keys
 * in any order and then enforces five required fields. Write throws when any of those five is
 * missing, writes the boolean flags without null checks, and writes the rest as explicit nulls
 * when unset.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.ImageComponent;
import app.ui.VideoValue;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VideoWidgetTypeAdapter extends TypeAdapter<VideoValue> {

    /**
     * Public static token for VideoValue, letting other code request this type's adapter from Gson
     * with one shared token.
     */
    public static final TypeToken<VideoValue> typeToken = TypeToken.get(VideoValue.class);

    /**
     * Shared by thumbnailImage and playButtonImage, and obtained through the token that
     * ImageValueAdapter exposes.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;
    /**
     * postPlayImage is wrapped in ValueWrapper, so it needs its own adapter, built from the
     * parameterized type ValueWrapper<ImageComponent>.
     */
    private final TypeAdapter<ValueWrapper<ImageComponent>> postPlayImageAdapter;

    public VideoWidgetTypeAdapter(Gson context) {
        TypeToken postPlayImageType = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);

        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        postPlayImageAdapter = context.getAdapter(postPlayImageType);


    }

    /**
     * JSON null or any non-object value returns null. A non-object value is skipped first, so the
     * caller's reader stays aligned on the next token.
     */
    @Override
    public VideoValue read(JsonReader reader) throws IOException {
        JsonToken __jsonToken = reader.peek();
        if (JsonToken.NULL == __jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != __jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        VideoValue __result = new VideoValue();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                // Each boolean flag is read through BooleanAdapter with the field's current value
                // passed in. That value is the one set at construction, or the one from an earlier
                // occurrence of the same key.
                case "prefetch": {
                    __result.prefetch = CommonAdapters.BooleanAdapter.read(reader, __result.prefetch);
                    break;
                }
                case "videoId": {
                    __result.videoId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "videoUrl": {
                    __result.videoUrl = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "type": {
                    __result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "loopCount": {
                    // loopCount goes through the shared integer adapter and may stay null, since
                    // write checks it for null before writing.
                    __result.loopCount = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "playListId": {
                    __result.playListId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "postPlayImage": {
                    __result.postPlayImage = postPlayImageAdapter.read(reader);
                    break;
                }
                case "autoPlay": {
                    __result.autoPlay = CommonAdapters.BooleanAdapter.read(reader, __result.autoPlay);
                    break;
                }
                case "aspectRatio": {
                    __result.aspectRatio = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "playButtonImage": {
                    __result.playButtonImage = imageAdapter.read(reader);
                    break;
                }
                case "thumbnailImage": {
                    __result.thumbnailImage = imageAdapter.read(reader);
                    break;
                }
                case "sound": {
                    __result.sound = CommonAdapters.BooleanAdapter.read(reader, __result.sound);
                    break;
                }
                case "showControls": {
                    __result.showControls = CommonAdapters.BooleanAdapter.read(reader, __result.showControls);
                    break;
                }
                case "showPlayButton": {
                    __result.showPlayButton = CommonAdapters.BooleanAdapter.read(reader, __result.showPlayButton);
                    break;
                }
                case "supportedResolutions": {
                    __result.supportedResolutions = TypeAdapters.STRING.read(reader);
                    break;
                }
                // Unknown keys are skipped, and a repeated key overwrites the earlier value.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // The five checks run in this order after the whole object is read, so only the first
        // missing field is reported. For example, {"type":"v","videoUrl":"u"} fails on
        // thumbnailImage, not on aspectRatio.
        if (null == __result.type) {
            throw new IOException("type cannot be null");
        }
        if (null == __result.videoUrl) {
            throw new IOException("videoUrl cannot be null");
        }
        if (null == __result.thumbnailImage) {
            throw new IOException("thumbnailImage cannot be null");
        }
        if (null == __result.aspectRatio) {
            throw new IOException("aspectRatio cannot be null");
        }
        if (null == __result.supportedResolutions) {
            throw new IOException("supportedResolutions cannot be null");
        }
        return __result;
    }

    /**
     * A null value is written as JSON null. Each required field is checked only after its name is
     * emitted, so a missing one throws with a partial object already in the writer.
     */
    @Override
    public void write(JsonWriter writer, VideoValue object) throws IOException {
        if (null == object) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (null == object.type) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.type);
        writer.name("videoUrl");
        if (null == object.videoUrl) {
            throw new IOException("videoUrl cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.videoUrl);
        writer.name("thumbnailImage");
        if (null == object.thumbnailImage) {
            throw new IOException("thumbnailImage cannot be null");
        }
        imageAdapter.write(writer, object.thumbnailImage);
        writer.name("playButtonImage");
        if (null != object.playButtonImage) {
            imageAdapter.write(writer, object.playButtonImage);
        } else {
            writer.nullValue();
        }
        writer.name("postPlayImage");
        if (null != object.postPlayImage) {
            postPlayImageAdapter.write(writer, object.postPlayImage);
        } else {
            writer.nullValue();
        }
        writer.name("loopCount");
        if (null != object.loopCount) {
            CommonAdapters.IntegerAdapter.write(writer, object.loopCount);
        } else {
            writer.nullValue();
        }
        // The five flags are passed straight to writer.value, with no null branch, unlike the
        // other optional fields.
        writer.name("autoPlay");
        writer.value(object.autoPlay);
        writer.name("sound");
        writer.value(object.sound);
        writer.name("showControls");
        writer.value(object.showControls);
        writer.name("prefetch");
        writer.value(object.prefetch);
        writer.name("showPlayButton");
        writer.value(object.showPlayButton);
        writer.name("aspectRatio");
        if (null == object.aspectRatio) {
            throw new IOException("aspectRatio cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.aspectRatio);
        // videoId and playListId are optional and written as explicit nulls when unset. With
        // serializeNulls off, the writer drops those keys.
        writer.name("videoId");
        if (null != object.videoId) {
            TypeAdapters.STRING.write(writer, object.videoId);
        } else {
            writer.nullValue();
        }
        writer.name("supportedResolutions");
        if (null == object.supportedResolutions) {
            throw new IOException("supportedResolutions cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.supportedResolutions);
        writer.name("playListId");
        if (null != object.playListId) {
            TypeAdapters.STRING.write(writer, object.playListId);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
