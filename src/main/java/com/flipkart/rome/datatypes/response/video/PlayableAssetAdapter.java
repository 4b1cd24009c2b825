/*
 * Converts a VideoAsset to and from a JSON object with thirteen keys: assetId, parentAssetId,
 * assetType, seasonNumber, title, image, startPosition, showEpisodes, bookmarkFrequency,
 * mediaEndThreshold, mediaStartThreshold, progress and nowPlaying. String fields use Gson's string
 * adapter, image uses the adapter Gson returns for ImageTypeAdapter.typeToken, and the numeric and
 * boolean fields use helpers from GsonAdapters. assetId is required in both directions.
 * showEpisodes, progress and nowPlaying are read through readOr, which is given the field's
 * current value, and are written straight through out.value with no null branch.
 */
package com.flipkart.rome.datatypes.response.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.model4.Page;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import video.VideoAsset;

public final class PlayableAssetAdapter extends TypeAdapter<VideoAsset> {

    /**
     * SeasonAdapter uses this token to ask Gson for the adapter of each episode entry.
     */
    public static final TypeToken<VideoAsset> TYPE_TOKEN = TypeToken.get(VideoAsset.class);

    private final TypeAdapter<Page> imageAdapter;

    public PlayableAssetAdapter(Gson gson) {
        // The image adapter is looked up by token through Gson, so Gson's own resolution,
        // including any registered factory, decides which adapter converts image.
        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public VideoAsset read(JsonReader in) throws IOException {
        // A JSON null is consumed and read as null. Any other non-object value is skipped whole
        // and also read as null.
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
        VideoAsset playableAsset = new VideoAsset();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "assetId":
                    playableAsset.assetId = TypeAdapters.STRING.read(in);
                    break;
                case "parentAssetId":
                    playableAsset.parentAssetId = TypeAdapters.STRING.read(in);
                    break;
                case "assetType":
                    playableAsset.assetType = TypeAdapters.STRING.read(in);
                    break;
                case "seasonNumber":
                    playableAsset.seasonNumber = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    playableAsset.title = TypeAdapters.STRING.read(in);
                    break;
                case "image":
                    playableAsset.image = imageAdapter.read(in);
                    break;
                case "startPosition":
                    // startPosition and bookmarkFrequency are read with IntegerAdapter.read, while
                    // progress is read with IntegerAdapter2.readOr.
                    playableAsset.startPosition = GsonAdapters.IntegerAdapter.read(in);
                    break;
                case "showEpisodes":
                    // The second argument of readOr is the field's value at this point: whatever a
                    // fresh VideoAsset holds, or the result of an earlier showEpisodes key in the
                    // same object.
                    playableAsset.showEpisodes = GsonAdapters.BooleanAdapter.readOr(in, playableAsset.showEpisodes);
                    break;
                case "bookmarkFrequency":
                    playableAsset.bookmarkFrequency = GsonAdapters.IntegerAdapter.read(in);
                    break;
                case "mediaEndThreshold":
                    playableAsset.mediaEndThreshold = GsonAdapters.DoubleAdapter.read(in);
                    break;
                case "mediaStartThreshold":
                    playableAsset.mediaStartThreshold = GsonAdapters.DoubleAdapter.read(in);
                    break;
                case "progress":
                    playableAsset.progress = GsonAdapters.IntegerAdapter2.readOr(in, playableAsset.progress);
                    break;
                case "nowPlaying":
                    playableAsset.nowPlaying = GsonAdapters.BooleanAdapter.readOr(in, playableAsset.nowPlaying);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // This check runs after the whole object is consumed, because assetId may follow the other
        // keys. A missing assetId, or "assetId": null, makes the whole asset fail with an
        // IOException.
        if (null == playableAsset.assetId) {
            throw new IOException("assetId cannot be null");
        }

        return playableAsset;
    }

    @Override
    public void write(JsonWriter out, VideoAsset value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("assetId");
        // The check happens before any value is written for assetId and applies the same rule as
        // read.
        if (value.assetId == null) {
            throw new IOException("assetId cannot be null");
        }
        TypeAdapters.STRING.write(out, value.assetId);
        out.name("parentAssetId");
        if (value.parentAssetId != null) {
            TypeAdapters.STRING.write(out, value.parentAssetId);
        } else {
            out.nullValue();
        }
        out.name("assetType");
        if (value.assetType != null) {
            TypeAdapters.STRING.write(out, value.assetType);
        } else {
            out.nullValue();
        }
        out.name("seasonNumber");
        if (value.seasonNumber != null) {
            TypeAdapters.STRING.write(out, value.seasonNumber);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }

        out.name("image");
        if (value.image != null) {
            imageAdapter.write(out, value.image);
        } else {
            out.nullValue();
        }

        out.name("startPosition");
        if (value.startPosition != null) {
            GsonAdapters.IntegerAdapter.write(out, value.startPosition);
        } else {
            out.nullValue();
        }

        // showEpisodes, progress and nowPlaying are emitted directly through JsonWriter.value, so
        // they take no null-to-JSON-null branch like the other fields.
        out.name("showEpisodes");
        out.value(value.showEpisodes);

        out.name("bookmarkFrequency");
        if (value.bookmarkFrequency != null) {
            GsonAdapters.IntegerAdapter.write(out, value.bookmarkFrequency);
        } else {
            out.nullValue();
        }

        out.name("mediaEndThreshold");
        if (value.mediaEndThreshold != null) {
            GsonAdapters.DoubleAdapter.write(out, value.mediaEndThreshold);
        } else {
            out.nullValue();
        }

        out.name("mediaStartThreshold");
        if (value.mediaStartThreshold != null) {
            GsonAdapters.DoubleAdapter.write(out, value.mediaStartThreshold);
        } else {
            out.nullValue();
        }

        out.name("progress");
        out.value(value.progress);

        out.name("nowPlaying");
        out.value(value.nowPlaying);

        out.endObject();
    }
}
