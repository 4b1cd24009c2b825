/*
 * Converts a TtsConfig to and from JSON: four boolean flags, a long timeout and a prefetchUrl
 * string. The booleans and the long are read through CommonAdapters helpers that receive the
 * current field value. They are written straight to JsonWriter, so they always appear in the
 * output; only prefetchUrl can be written as null. No adapter is needed from the Gson context, so
 * the constructor stores nothing.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class TtsConfigTypeAdapter extends com.google.gson.TypeAdapter<TtsConfig> {

    public static final com.google.gson.reflect.TypeToken<TtsConfig> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(TtsConfig.class);

    public TtsConfigTypeAdapter(com.google.gson.Gson context) {
    }


    @Override
    public TtsConfig read(final com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken peek = in.peek();
        // A null token is consumed and returns a null TtsConfig instead of one with default
        // values.
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A value of any other kind, such as an array, is skipped and also returns null.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TtsConfig tts_config = new TtsConfig();

        while (in.hasNext()) {
            String next_name = in.nextName();
            switch (next_name) {
                // Key names start with "is" and match the Java field names exactly, so a misspelt
                // key falls through to the default branch and is skipped.
                case "isFlipkartTtsEnabled": {
                    tts_config.isFlipkartTtsEnabled = CommonAdapters.BooleanAdapter.read(in, tts_config.isFlipkartTtsEnabled);
                    break;
                }
                case "isVellatroTtsEnabled": {
                    tts_config.isVellatroTtsEnabled = CommonAdapters.BooleanAdapter.read(in, tts_config.isVellatroTtsEnabled);
                    break;
                }
                case "timeout": {
                    // timeout is a long and goes through LongReader, with its current value, 0 on
                    // a new object, passed in.
                    tts_config.timeout = CommonAdapters.LongReader.read(in, tts_config.timeout);
                    break;
                }
                case "enableRequestStartedTracking": {
                    tts_config.enableRequestStartedTracking = CommonAdapters.BooleanAdapter.read(in, tts_config.enableRequestStartedTracking);
                    break;
                }
                case "enableRequestFailedTracking": {
                    tts_config.enableRequestFailedTracking = CommonAdapters.BooleanAdapter.read(in, tts_config.enableRequestFailedTracking);
                    break;
                }
                case "prefetchUrl": {
                    // Gson's STRING adapter yields null for a JSON null here.
                    tts_config.prefetchUrl = TypeAdapters.STRING.read(in);
                    break;
                }
                // Keys not listed are skipped, and a repeated key overwrites the earlier value.
                default: in.skipValue();
            }
        }
        in.endObject();
        return tts_config;
    }

    @Override
    public void write(final com.google.gson.stream.JsonWriter out, final TtsConfig tts_config) throws IOException {
        if (tts_config == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("isFlipkartTtsEnabled");
        out.value(tts_config.isFlipkartTtsEnabled);


        out.name("isVellatroTtsEnabled");
        out.value(tts_config.isVellatroTtsEnabled);


        out.name("timeout");
        out.value(tts_config.timeout);


        out.name("enableRequestStartedTracking");
        out.value(tts_config.enableRequestStartedTracking);


        out.name("enableRequestFailedTracking");
        out.value(tts_config.enableRequestFailedTracking);


        out.name("prefetchUrl");
        String prefetch_url = tts_config.prefetchUrl;
        if (prefetch_url != null) {
            TypeAdapters.STRING.write(out, prefetch_url);
        } else {
            out.nullValue();
        }


        out.endObject();
    }
}
