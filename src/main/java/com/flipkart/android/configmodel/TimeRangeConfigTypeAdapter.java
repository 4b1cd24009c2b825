/*
 * Reads and writes LoadConfig.TimeRangeConfig as a flat JSON object with the keys enabled, start
 * and end. It skips unknown keys and maps null or non-object input to null.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TimeRangeConfigTypeAdapter extends TypeAdapter<LoadConfig.TimeRangeConfig> {
    public static final TypeToken<LoadConfig.TimeRangeConfig> typeToken = TypeToken.get(LoadConfig.TimeRangeConfig.class);


    /**
     * Only primitive fields, handled by CommonAdapters helpers, so the Gson context is not needed.
     */
    public TimeRangeConfigTypeAdapter(Gson context) {
    }

    @Override
    public LoadConfig.TimeRangeConfig read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // A new instance starts with enabled false and start and end at 0.0, which is what missing
        // keys leave in place.
        LoadConfig.TimeRangeConfig samplingConfig = new LoadConfig.TimeRangeConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "enabled":
                    // A repeated key overwrites the earlier value, which is passed in as the
                    // current one.
                    samplingConfig.enabled = CommonAdapters.BooleanAdapter.read(in,
                                                           samplingConfig.enabled);
                    break;
                case "start":
                    // Nothing ties start to end; an input with start 5 and end 2 is kept as given.
                    samplingConfig.start = CommonAdapters.FloatAdapter.read(in, samplingConfig.start);
                    break;
                case "end":
                    samplingConfig.end = CommonAdapters.FloatAdapter.read(in, samplingConfig.end);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return samplingConfig;
    }

    @Override
    public void write(JsonWriter out, LoadConfig.TimeRangeConfig instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("enabled");
        out.value(instance.enabled);
        out.name("start");
        // Floats are written as JSON numbers; NaN or infinity makes a non-lenient JsonWriter
        // throw.
        out.value(instance.start);
        out.name("end");
        out.value(instance.end);
        out.endObject();
    }
}
