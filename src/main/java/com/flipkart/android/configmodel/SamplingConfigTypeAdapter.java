/*
 * Reads and writes LoadConfig.SamplingConfig as a flat JSON object with a boolean enabled and a
 * float samplingRate. It skips any other key and turns null or non-object input into null.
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

public final class SamplingConfigTypeAdapter extends TypeAdapter<LoadConfig.SamplingConfig> {
    public static final TypeToken<LoadConfig.SamplingConfig> typeToken = TypeToken.get(LoadConfig.SamplingConfig.class);


    /**
     * Both fields are primitives handled by the CommonAdapters helpers, so nothing is looked up
     * from the Gson context.
     */
    public SamplingConfigTypeAdapter(Gson context) {
    }

    @Override
    public LoadConfig.SamplingConfig read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A string or array here is consumed and gives null rather than a half-filled object.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        LoadConfig.SamplingConfig samplingConfig = new LoadConfig.SamplingConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "enabled":
                    // Each helper gets the field's current value, false or 0.0 on a new instance,
                    // along with the reader; a repeated key passes the earlier value.
                    samplingConfig.enabled = CommonAdapters.BooleanAdapter.read(in, samplingConfig.enabled);
                    break;
                case "samplingRate":
                    samplingConfig.samplingRate = CommonAdapters.FloatAdapter.read(in, samplingConfig.samplingRate);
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
    public void write(JsonWriter out, LoadConfig.SamplingConfig instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("enabled");
        out.value(instance.enabled);
        out.name("samplingRate");
        // The float is written as a JSON number; JsonWriter throws IllegalArgumentException for
        // NaN or infinity unless it is lenient.
        out.value(instance.samplingRate);
        out.endObject();
    }
}
