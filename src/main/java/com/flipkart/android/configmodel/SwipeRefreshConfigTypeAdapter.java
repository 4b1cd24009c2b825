/*
 * Gson adapter for SwipeRefreshConfig with one int and two boolean fields. None of them needs an
 * adapter from the context, so the constructor keeps nothing. read starts from a fresh object and
 * overwrites only the keys it finds. write emits all three keys every time as primitives, so the
 * output never holds a null for them.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import java.io.IOException;

public final class SwipeRefreshConfigTypeAdapter extends com.google.gson.TypeAdapter<SwipeRefreshConfig> {

    public static final com.google.gson.reflect.TypeToken<SwipeRefreshConfig> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(SwipeRefreshConfig.class);

    public SwipeRefreshConfigTypeAdapter(com.google.gson.Gson context) {
    }


    @Override
    public SwipeRefreshConfig read(final com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken peek = in.peek();
        // A JSON null is consumed and returns null instead of a config with default values.
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Any non-object value is skipped entirely and yields null.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SwipeRefreshConfig swipe_refresh_config = new SwipeRefreshConfig();

        while (in.hasNext()) {
            String next_name = in.nextName();
            switch (next_name) {
                case "swipeRefreshThresholdInSecs": {
                    // IntAdapter receives the current field value, 0 on a new object, together
                    // with the reader.
                    swipe_refresh_config.swipeRefreshThresholdInSecs = CommonAdapters.IntAdapter.read(in, swipe_refresh_config.swipeRefreshThresholdInSecs);
                    break;
                }
                case "enableMoreTextAnimation": {
                    swipe_refresh_config.enableMoreTextAnimation = CommonAdapters.BooleanAdapter.read(in, swipe_refresh_config.enableMoreTextAnimation);
                    break;
                }
                case "enableSwipeRefresh": {
                    swipe_refresh_config.enableSwipeRefresh = CommonAdapters.BooleanAdapter.read(in, swipe_refresh_config.enableSwipeRefresh);
                    break;
                }
                // Unknown keys are skipped, and if a key repeats, its last value stays.
                default: in.skipValue();
            }
        }
        in.endObject();
        return swipe_refresh_config;
    }

    @Override
    public void write(final com.google.gson.stream.JsonWriter out, final SwipeRefreshConfig swipe_refresh_config) throws IOException {
        if (swipe_refresh_config == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("swipeRefreshThresholdInSecs");
        // Written as is, so a config that never had this key still writes 0.
        out.value(swipe_refresh_config.swipeRefreshThresholdInSecs);


        out.name("enableMoreTextAnimation");
        out.value(swipe_refresh_config.enableMoreTextAnimation);


        out.name("enableSwipeRefresh");
        out.value(swipe_refresh_config.enableSwipeRefresh);


        out.endObject();
    }
}
