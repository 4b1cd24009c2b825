/*
 * Converts VideoSource objects to and from JSON for Gson. The object covers the video URL and id,
 * three Page fields, boolean flags, a loop count, string settings and two free-form option maps.
 * The constructor fetches three adapters once: one for Page, shared by thumbnailImage and
 * playButtonImage; one for ValueWrapper of Page, used by postPlayImage; and one for Map<String,
 * Object>, shared by playbackOptions and playerOptions. read matches fields by name and then
 * requires type, videoUrl, thumbnailImage, aspectRatio and supportedResolutions. write emits every
 * field in a fixed order and throws on the same five fields when they are unset.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Page;
import app.model4.VideoSource;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.Map;

public final class VideoWidgetAdapter extends TypeAdapter<VideoSource> {
    public static final TypeToken<VideoSource> typeToken = TypeToken.get(VideoSource.class);
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<ValueWrapper<Page>> postPlayImageAdapter;
    /**
     * The anonymous TypeToken subclass lets Gson see the full Map<String, Object> type with its
     * type arguments; a plain Map.class token would carry only the raw type.
     */
    private final TypeAdapter<Map<String, Object>> optionsAdapter;


    public VideoWidgetAdapter(Gson gson) {
        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        // getParameterized returns a wildcard-typed token, so the raw cast is what lets the
        // resolved adapter be assigned to the ValueWrapper<Page> field; this is an unchecked
        // conversion.
        postPlayImageAdapter = gson.getAdapter((TypeToken) TypeToken.getParameterized(ValueWrapper.class, Page.class));
        optionsAdapter = gson.getAdapter(new TypeToken<Map<String, Object>>() {});
    }

    @Override
    public VideoSource read(JsonReader in) throws IOException {
        // A JSON null gives null, and any non-object value is skipped and also gives null, so the
        // five required checks below never run for it.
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

        VideoSource videoSource = new VideoSource();

        while (in.hasNext()) {
            String next = in.nextName();

            // Any key order is accepted; a repeated key keeps its last value, and names not listed
            // are skipped.
            switch (next) {

                case "type": {
                    videoSource.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "videoUrl": {
                    videoSource.videoUrl = TypeAdapters.STRING.read(in);
                    break;
                }
                case "thumbnailImage": {
                    videoSource.thumbnailImage = imageAdapter.read(in);
                    break;
                }
                case "playButtonImage": {
                    videoSource.playButtonImage = imageAdapter.read(in);
                    break;
                }
                case "postPlayImage": {
                    videoSource.postPlayImage = postPlayImageAdapter.read(in);
                    break;
                }
                case "loopCount": {
                    // loopCount is read and written through GsonAdapters.IntegerAdapter, and write
                    // guards it with a null check like the other optional reference fields.
                    videoSource.loopCount = GsonAdapters.IntegerAdapter.read(in);
                    break;
                }
                case "autoPlay": {
                    // Each boolean flag passes its current value to BooleanAdapter.read as a
                    // second argument; that value is the one the constructor set, or the one from
                    // an earlier duplicate key.
                    videoSource.autoPlay  = GsonAdapters.BooleanAdapter.read(in,videoSource.autoPlay);
                    break;
                }
                case "sound": {
                    videoSource.sound  = GsonAdapters.BooleanAdapter.read(in,videoSource.sound);
                    break;
                }
                case "showControls": {
                    videoSource.showControls = GsonAdapters.BooleanAdapter.read(in,videoSource.showControls);
                    break;
                }
                case "prefetch": {
                    videoSource.prefetch = GsonAdapters.BooleanAdapter.read(in,videoSource.prefetch);
                    break;
                }
                case "showPlayButton": {
                    videoSource.showPlayButton  = GsonAdapters.BooleanAdapter.read(in,videoSource.showPlayButton);
                    break;
                }
                case "aspectRatio": {
                    videoSource.aspectRatio = TypeAdapters.STRING.read(in);
                    break;
                }
                case "videoId": {
                    videoSource.videoId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "supportedResolutions": {
                    videoSource.supportedResolutions = TypeAdapters.STRING.read(in);
                    break;
                }
                case "playListId": {
                    videoSource.playListId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "playerKey": {
                    videoSource.playerKey = TypeAdapters.STRING.read(in);
                    break;
                }
                // Both option maps go through the same Map<String, Object> adapter, so each holds
                // whatever Gson's general object handling produces for the JSON given.
                case "playbackOptions": {
                    videoSource.playbackOptions = optionsAdapter.read(in);
                    break;
                }
                case "playerOptions": {
                    videoSource.playerOptions = optionsAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }

        }
        in.endObject();

        // Five fields are required; videoId, which VideoData requires, is optional here. The
        // checks run in this order after the object is closed, so a body lacking both videoUrl and
        // aspectRatio reports videoUrl.
        if (videoSource.type == null) {
            throw new java.io.IOException("type cannot be null");
        }

        if (videoSource.videoUrl == null) {
            throw new java.io.IOException("videoUrl cannot be null");
        }

        if (videoSource.thumbnailImage == null) {
            throw new java.io.IOException("thumbnailImage cannot be null");
        }

        if (videoSource.aspectRatio == null) {
            throw new java.io.IOException("aspectRatio cannot be null");
        }

        if (videoSource.supportedResolutions == null) {
            throw new java.io.IOException("supportedResolutions cannot be null");
        }

        return videoSource;
    }

    @Override
    public void write(JsonWriter out, VideoSource videoWidget) throws IOException {
        if (videoWidget == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Each required field is checked only after its name is emitted, so a failure leaves the
        // writer inside an unfinished object.
        out.name("type");


        String __type__1 = videoWidget.type;
        if (__type__1 == null) {
            throw new java.io.IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, __type__1);


        out.name("videoUrl");


        String __videoUrl__2 = videoWidget.videoUrl;
        if (__videoUrl__2 == null) {
            throw new java.io.IOException("videoUrl cannot be null");
        }
        TypeAdapters.STRING.write(out, __videoUrl__2);


        out.name("thumbnailImage");


        Page __thumbnailImage__3 = videoWidget.thumbnailImage;
        if (__thumbnailImage__3 == null) {
            throw new java.io.IOException("thumbnailImage cannot be null");
        }
        imageAdapter.write(out, __thumbnailImage__3);


        out.name("playButtonImage");


        Page __playButtonImage__4 = videoWidget.playButtonImage;
        if (__playButtonImage__4 != null) {
            imageAdapter.write(out, __playButtonImage__4);
        } else {
            out.nullValue();

        }

        out.name("postPlayImage");


        ValueWrapper<Page> __postPlayImage__5 = videoWidget.postPlayImage;
        if (__postPlayImage__5 != null) {
            postPlayImageAdapter.write(out, __postPlayImage__5);
        } else {
            out.nullValue();

        }

        out.name("loopCount");


        Integer __loopCount__6 = videoWidget.loopCount;
        if (__loopCount__6 != null) {
            GsonAdapters.IntegerAdapter.write(out, __loopCount__6);
        } else {
            out.nullValue();

        }

        // The five flags are written straight through out.value with no null branch, unlike the
        // reference fields around them.
        out.name("autoPlay");
        out.value(videoWidget.autoPlay);

        out.name("sound");
        out.value(videoWidget.sound);

        out.name("showControls");
        out.value(videoWidget.showControls);

        out.name("prefetch");
        out.value(videoWidget.prefetch);

        out.name("showPlayButton");
        out.value(videoWidget.showPlayButton);

        // aspectRatio and supportedResolutions are also required on write, and they are checked in
        // output order after videoId would have been the next name.
        out.name("aspectRatio");


        String __aspectRatio__12 = videoWidget.aspectRatio;
        if (__aspectRatio__12 == null) {
            throw new java.io.IOException("aspectRatio cannot be null");
        }
        TypeAdapters.STRING.write(out, __aspectRatio__12);

        out.name("videoId");

        String __videoId__13 = videoWidget.videoId;
        if (__videoId__13 != null) {
            TypeAdapters.STRING.write(out, __videoId__13);
        } else {
            out.nullValue();

        }

        out.name("supportedResolutions");


        String __supportedResolutions__14 = videoWidget.supportedResolutions;
        if (__supportedResolutions__14 == null) {
            throw new java.io.IOException("supportedResolutions cannot be null");
        }
        TypeAdapters.STRING.write(out, __supportedResolutions__14);
        out.name("playListId");

        String __playListId__15 = videoWidget.playListId;
        if (__playListId__15 != null) {
            TypeAdapters.STRING.write(out, __playListId__15);
        } else {
            out.nullValue();

        }
        // The last three fields skip the explicit null branch used above. Gson's STRING adapter
        // writes a null string as a JSON null, and the map adapter is called with whatever the
        // field holds, null included.
        out.name("playerKey");
        TypeAdapters.STRING.write(out, videoWidget.playerKey);
        out.name("playbackOptions");
        optionsAdapter.write(out, videoWidget.playbackOptions);
        out.name("playerOptions");
        optionsAdapter.write(out, videoWidget.playerOptions);


        out.endObject();

    }
}
