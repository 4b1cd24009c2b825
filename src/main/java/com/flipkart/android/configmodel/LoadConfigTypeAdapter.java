/*
 * Converts LoadConfig to and from JSON by passing each of its eight entries to one of two nested
 * adapters: six keys share the sampling adapter, and two share the time-range adapter. read
 * accepts keys in any order and skips unknown ones. write names all eight keys in declaration
 * order and writes null for an absent entry.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LoadConfigTypeAdapter extends TypeAdapter<LoadConfig> {
    public static final TypeToken<LoadConfig> typeToken = TypeToken.get(LoadConfig.class);

    /**
     * Each adapter is reused for every key of its type, so sampling entries and time-range entries
     * are parsed by separate code.
     */
    private final TypeAdapter<LoadConfig.SamplingConfig> samplingConfigAdapter;
    private final TypeAdapter<LoadConfig.TimeRangeConfig> timeRangeConfigAdapter;

    /**
     * getAdapter returns whatever this Gson instance resolves for each token. The tokens name the
     * LoadConfig nested types, so the hand-written adapters are used only if the Gson instance
     * maps those types to them.
     */
    public LoadConfigTypeAdapter(Gson context) {
        samplingConfigAdapter = context.getAdapter(SamplingConfigTypeAdapter.typeToken);
        timeRangeConfigAdapter = context.getAdapter(TimeRangeConfigTypeAdapter.typeToken);
    }

    @Override
    public LoadConfig read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Non-object input is consumed and returns null instead of failing, so the caller gets no
        // LoadConfig at all.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        LoadConfig loadConfig = new LoadConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // When the nested adapters are the hand-written ones, a nested entry that is JSON null
            // or not an object comes back null and leaves that field null. For example,
            // {"widgetLoadConfig":[1]} yields a LoadConfig whose widgetLoadConfig is null.
            switch (name) {
                case "widgetLoadConfig":
                    loadConfig.widgetLoadConfig = samplingConfigAdapter.read(in);
                    break;
                case "imageLoadConfig":
                    loadConfig.imageLoadConfig = samplingConfigAdapter.read(in);
                    break;
                case "mapiNetworkConfig":
                    loadConfig.mapiNetworkConfig = samplingConfigAdapter.read(in);
                    break;
                case "hpPageFetchConfig":
                    loadConfig.hpPageFetchConfig = samplingConfigAdapter.read(in);
                    break;
                case "videoHealthConfig":
                    loadConfig.videoHealthConfig = samplingConfigAdapter.read(in);
                    break;
                case "ultraNetworkConfig":
                    loadConfig.ultraNetworkConfig = samplingConfigAdapter.read(in);
                    break;
                // reactLoadConfig and carouselLoadConfig use the time-range adapter, which reads
                // start and end instead of a sampling rate.
                case "reactLoadConfig":
                    loadConfig.reactLoadConfig = timeRangeConfigAdapter.read(in);
                    break;
                case "carouselLoadConfig":
                    loadConfig.carouselLoadConfig = timeRangeConfigAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return loadConfig;
    }

    @Override
    public void write(JsonWriter out, LoadConfig instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Each entry's name is written before its value or null, so the output has the shape that
        // read accepts.
        out.name("widgetLoadConfig");
        LoadConfig.SamplingConfig widgetLoadConfig = instance.widgetLoadConfig;
        if (widgetLoadConfig != null) {
            samplingConfigAdapter.write(out, widgetLoadConfig);
        } else {
            out.nullValue();
        }

        out.name("imageLoadConfig");
        LoadConfig.SamplingConfig imageLoadConfig = instance.imageLoadConfig;
        if (imageLoadConfig != null) {
            samplingConfigAdapter.write(out, imageLoadConfig);
        } else {
            out.nullValue();
        }

        out.name("mapiNetworkConfig");
        LoadConfig.SamplingConfig mapiNetworkConfig = instance.mapiNetworkConfig;
        if (mapiNetworkConfig != null) {
            samplingConfigAdapter.write(out, mapiNetworkConfig);
        } else {
            out.nullValue();
        }
        out.name("hpPageFetchConfig");
        LoadConfig.SamplingConfig hpPageFetchConfig = instance.hpPageFetchConfig;
        if (hpPageFetchConfig != null) {
            samplingConfigAdapter.write(out, hpPageFetchConfig);
        } else {
            out.nullValue();
        }
        out.name("videoHealthConfig");
        LoadConfig.SamplingConfig videoHealthConfig = instance.videoHealthConfig;
        if (videoHealthConfig != null) {
            samplingConfigAdapter.write(out, videoHealthConfig);
        } else {
            out.nullValue();
        }

        out.name("ultraNetworkConfig");
        LoadConfig.SamplingConfig ultraNetworkConfig = instance.ultraNetworkConfig;
        if (ultraNetworkConfig != null) {
            samplingConfigAdapter.write(out, ultraNetworkConfig);
        } else {
            out.nullValue();
        }
        // The last two keys go through the time-range adapter, matching how read parses them.
        out.name("reactLoadConfig");
        LoadConfig.TimeRangeConfig reactLoadConfig = instance.reactLoadConfig;
        if (reactLoadConfig != null) {
            timeRangeConfigAdapter.write(out, reactLoadConfig);
        } else {
            out.nullValue();
        }
        out.name("carouselLoadConfig");
        LoadConfig.TimeRangeConfig carouselLoadConfig = instance.carouselLoadConfig;
        if (carouselLoadConfig != null) {
            timeRangeConfigAdapter.write(out, carouselLoadConfig);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
