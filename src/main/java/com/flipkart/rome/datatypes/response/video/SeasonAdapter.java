/*
 * Converts a VideoSeason to and from a JSON object with assetId, title, seasonNumber and
 * episodeList. Episodes are a list of VideoAsset. Each episode is converted by the adapter Gson
 * returns for PlayableAssetAdapter.TYPE_TOKEN, wrapped in a list adapter. assetId, title and
 * seasonNumber are required: read checks them in that order after consuming the object, and write
 * throws on the first null among them. episodeList may be absent or null.
 */
package com.flipkart.rome.datatypes.response.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import video.VideoAsset;
import video.VideoSeason;

public final class SeasonAdapter extends TypeAdapter<VideoSeason> {
    public static final TypeToken<VideoSeason> TYPE_TOKEN = TypeToken.get(VideoSeason.class);

    private final TypeAdapter<VideoAsset> assetAdapter;
    private final TypeAdapter<List<VideoAsset>> assetListAdapter;


    public SeasonAdapter(Gson gson) {
        // The element adapter comes from Gson's lookup, not a direct constructor call, so whatever
        // Gson resolves for VideoAsset converts each episode.
        assetAdapter = gson.getAdapter(PlayableAssetAdapter.TYPE_TOKEN);
        assetListAdapter = new GsonAdapters.CollectionAdapter<>(assetAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public VideoSeason read(JsonReader in) throws IOException {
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
        VideoSeason videoSeason = new VideoSeason();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "assetId":
                    videoSeason.assetId = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    videoSeason.title = TypeAdapters.STRING.read(in);
                    break;
                case "seasonNumber":
                    videoSeason.seasonNumber = TypeAdapters.STRING.read(in);
                    break;
                case "episodeList":
                    // episodeList stays null when the key is absent, which the checks below
                    // accept, unlike the three string fields.
                    videoSeason.episodeList = assetListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();


        // For example, an object with title "S1" and seasonNumber "1" but no assetId passes the
        // loop and fails here with "assetId cannot be null". If several fields are missing, only
        // assetId is reported, because it is checked first.
        if (null == videoSeason.assetId) {
            throw new IOException("assetId cannot be null");
        }
        if (null == videoSeason.title) {
            throw new IOException("title cannot be null");
        }
        if (null == videoSeason.seasonNumber) {
            throw new IOException("seasonNumber cannot be null");
        }

        return videoSeason;
    }

    @Override
    public void write(JsonWriter out, VideoSeason value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("assetId");
        // The name is written before the check, but nothing follows it when assetId is null. Each
        // required field repeats this check-then-write pattern.
        if (value.assetId == null) {
            throw new IOException("assetId cannot be null");
        }
        TypeAdapters.STRING.write(out, value.assetId);

        out.name("title");
        if (value.title == null) {
            throw new IOException("title cannot be null");
        }
        TypeAdapters.STRING.write(out, value.title);

        out.name("seasonNumber");
        if (value.seasonNumber == null) {
            throw new IOException("seasonNumber cannot be null");
        }
        TypeAdapters.STRING.write(out, value.seasonNumber);

        out.name("episodeList");
        if (value.episodeList != null) {
            assetListAdapter.write(out, value.episodeList);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
