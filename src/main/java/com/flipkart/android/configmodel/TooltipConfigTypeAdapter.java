/*
 * Gson adapter for TooltipConfig. tooltipJson is read and written through Gson's STRING adapter,
 * so it travels as a JSON string, with null allowed. showTooltip goes through
 * CommonAdapters.BooleanAdapter on read and is written directly as a boolean. The Gson context is
 * unused.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class TooltipConfigTypeAdapter extends com.google.gson.TypeAdapter<TooltipConfig> {

    public static final com.google.gson.reflect.TypeToken<TooltipConfig> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(TooltipConfig.class);

    public TooltipConfigTypeAdapter(com.google.gson.Gson context) {
    }


    @Override
    public TooltipConfig read(final com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken peek = in.peek();
        // A null token is consumed and gives a null config.
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Non-object input is skipped and also gives null.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TooltipConfig tooltip_config = new TooltipConfig();

        while (in.hasNext()) {
            String next_name = in.nextName();
            switch (next_name) {
                case "tooltipJson": {
                    // If the payload holds an object here rather than a string, Gson's STRING
                    // adapter cannot read it and the read fails.
                    tooltip_config.tooltipJson = TypeAdapters.STRING.read(in);
                    break;
                }
                case "showTooltip": {
                    tooltip_config.showTooltip = CommonAdapters.BooleanAdapter.read(in, tooltip_config.showTooltip);
                    break;
                }
                // Unknown keys are skipped, and missing keys leave null and false.
                default: in.skipValue();
            }
        }
        in.endObject();
        return tooltip_config;
    }

    @Override
    public void write(final com.google.gson.stream.JsonWriter out, final TooltipConfig tooltip_config) throws IOException {
        if (tooltip_config == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("tooltipJson");
        String tooltip_json = tooltip_config.tooltipJson;
        if (tooltip_json != null) {
            TypeAdapters.STRING.write(out, tooltip_json);
        } else {
            out.nullValue();
        }

        out.name("showTooltip");
        // The flag is a primitive, so it is always written, and it is false when never set.
        out.value(tooltip_config.showTooltip);


        out.endObject();
    }
}
