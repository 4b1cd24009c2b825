/*
 * Converts a VideoSeasonSelection to and from a JSON object holding selectedSeason and seasonList.
 * Both use the adapter Gson returns for SeasonAdapter.TYPE_TOKEN, and the list goes through a list
 * adapter built around it, so each season, the selected one included, passes through the same
 * conversion. Both fields are required: read throws after consuming the object if either is null,
 * and write throws before writing a value for a null one.
 */
package com.flipkart.rome.datatypes.response.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import video.VideoSeason;
import video.VideoSeasonSelection;

public final class SeasonListAdapter extends TypeAdapter<VideoSeasonSelection> {
    private static final TypeToken<VideoSeasonSelection> VIDEO_SEASON_SELECTION_TYPE_TOKEN = TypeToken.get(VideoSeasonSelection.class);

    private final TypeAdapter<VideoSeason> seasonAdapter;
    private final TypeAdapter<List<VideoSeason>> seasonListAdapter;


    public SeasonListAdapter(Gson gson) {
        // The season adapter is resolved through Gson, so its lookup decides which adapter
        // converts each season.
        this.seasonAdapter = gson.getAdapter(SeasonAdapter.TYPE_TOKEN);
        this.seasonListAdapter = new GsonAdapters.CollectionAdapter<>(seasonAdapter, new GsonAdapters.ListFactory<VideoSeason>());
    }

    @Override
    public VideoSeasonSelection read(JsonReader in) throws IOException {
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
        VideoSeasonSelection videoSeasonSelection = new VideoSeasonSelection();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "selectedSeason":
                    videoSeasonSelection.selectedSeason = seasonAdapter.read(in);
                    break;
                case "seasonList":
                    videoSeasonSelection.seasonList = seasonListAdapter.read(in);
                    break;
                // Unknown keys are skipped. As the last case, this branch needs no break.
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        // An absent key and a value the season adapter reads as null both fail here.
        if (null == videoSeasonSelection.selectedSeason) {
            throw new IOException("selectedSeason cannot be null");
        }

        // Only a null list fails here, so a list result with no entries passes this check.
        if (null == videoSeasonSelection.seasonList) {
            throw new IOException("seasonList cannot be null");
        }

        return videoSeasonSelection;
    }

    @Override
    public void write(JsonWriter out, VideoSeasonSelection value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("selectedSeason");
        // This check happens after the name is written, and applies the same rule as read.
        if (value.selectedSeason == null) {
            throw new IOException("selectedSeason cannot be null");
        }
        seasonAdapter.write(out, value.selectedSeason);

        out.name("seasonList");
        if (value.seasonList == null) {
            throw new IOException("seasonList cannot be null");
        }
        seasonListAdapter.write(out, value.seasonList);

        out.endObject();
    }
}
