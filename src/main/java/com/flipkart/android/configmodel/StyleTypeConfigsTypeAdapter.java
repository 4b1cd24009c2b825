/*
 * Reads and writes StyleTypeConfigs, whose single map is stored in JSON under the key
 * styleTypeConfigHashMap, not under the field's own name. Map values are StyledText objects parsed
 * by the StyledText adapter fetched from the Gson context. That adapter is wrapped in a
 * CommonAdapters.MapAdapter, with Gson's STRING adapter for the keys. Both directions require the
 * map: read and write throw IOException when it is null.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.HashMap;

/**
 * The actual TypeAdapter for the POJO StyleTypeConfigs.
 */
public final class StyleTypeConfigsTypeAdapter extends com.google.gson.TypeAdapter<StyleTypeConfigs> {

    public static final com.google.gson.reflect.TypeToken<StyleTypeConfigs> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(StyleTypeConfigs.class);
    private final com.google.gson.TypeAdapter<HashMap<String, StyledText>> styleTypeConfigsAdapter;
    private final com.google.gson.TypeAdapter<StyledText> styleConfigAdapter;

    public StyleTypeConfigsTypeAdapter(com.google.gson.Gson context) {
        // The StyledText adapter must be fetched before the map adapter below is built, since it
        // is passed in as the value adapter.
        this.styleConfigAdapter = context.getAdapter(com.flipkart.android.configmodel.StyledTextTypeAdapter.TYPE_TOKEN);
        this.styleTypeConfigsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, styleConfigAdapter, new CommonAdapters.MapConstructor<>());
    }


    @Override
    public StyleTypeConfigs read(final com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken peek = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        StyleTypeConfigs style_type_configs = new StyleTypeConfigs();

        while (in.hasNext()) {
            String next_name = in.nextName();
            switch (next_name) {
                // The JSON key differs from the Java field name styleTypeConfigs, so renaming
                // either side breaks the match.
                case "styleTypeConfigHashMap": {
                    style_type_configs.styleTypeConfigs = styleTypeConfigsAdapter.read(in);
                    break;
                }
                default: in.skipValue();
            }
        }
        in.endObject();
        // Checked only after the whole object is consumed, so a missing key, or a key whose value
        // read back as null, fails the parse; for example, an empty object {} throws here.
        if (style_type_configs.styleTypeConfigs == null) {
            throw new IOException("styleTypeConfigHashMap cannot be null");
        }
        return style_type_configs;
    }

    @Override
    public void write(final com.google.gson.stream.JsonWriter out, final StyleTypeConfigs style_type_configs) throws IOException {
        if (style_type_configs == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("styleTypeConfigHashMap");
        HashMap<String, StyledText> style_type_config_hash_map = style_type_configs.styleTypeConfigs;
        if (style_type_config_hash_map != null) {
            styleTypeConfigsAdapter.write(out, style_type_config_hash_map);
        } else {
            throw new IOException("styleTypeConfigHashMap cannot be null");
        }


        out.endObject();
    }
}
