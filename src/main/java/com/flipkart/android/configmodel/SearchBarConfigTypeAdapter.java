/*
 * Converts SearchBarConfig to and from JSON by hand, using the same snake_case keys as the class's
 * SerializedName annotations rather than reading those annotations. read returns null for a JSON
 * null or any non-object value. Otherwise it fills a new SearchBarConfig key by key, skipping
 * unknown keys. write emits every key, using null for unset references. The ToolbarConfig adapter
 * comes from the Gson instance and is reused as the value adapter of the per-page map, so a single
 * voice config and each map entry take the same form.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SearchBarConfigTypeAdapter extends TypeAdapter<SearchBarConfig> {
    public static final TypeToken<SearchBarConfig> TYPE_TOKEN = TypeToken.get(SearchBarConfig.class);

    private final TypeAdapter<List<String>> pageKeysAdapter;
    private final TypeAdapter<ToolbarConfig> voiceSdkConfigAdapter;
    private final TypeAdapter<Map<String, ToolbarConfig>> voiceSdkConfigByPageAdapter;

    public SearchBarConfigTypeAdapter(Gson gson) {
        pageKeysAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        // Resolved once from Gson using ToolbarConfigAdapter.TOOLBAR_CONFIG_TYPE, so Gson must be
        // able to supply that adapter when this one is built.
        voiceSdkConfigAdapter = gson.getAdapter(ToolbarConfigAdapter.TOOLBAR_CONFIG_TYPE);
        // For example, {"home":{...}} reads as the key home mapped to a ToolbarConfig decoded by
        // voiceSdkConfigAdapter.
        voiceSdkConfigByPageAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, voiceSdkConfigAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public void write(JsonWriter out, SearchBarConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("enabled");
        out.value(value.enabled);
        out.name("show_on_search_bar");
        out.value(value.showOnSearchBar);
        out.name("show_on_search_bar_home");
        out.value(value.showOnSearchBarHome);
        out.name("show_on_search_bar_grocery");
        out.value(value.showOnSearchBarGrocery);
        out.name("show_on_react_page");
        out.value(value.showOnReactPage);
        out.name("page_keys");
        List<String> pageKeys = value.pageKeys;
        if (pageKeys != null) {
            pageKeysAdapter.write(out, pageKeys);
        } else {
            out.nullValue();
        }
        // voice_sdk_config_by_page is written before voice_sdk_config, which differs from the
        // field order. read matches keys by name, so key order does not affect it.
        out.name("voice_sdk_config_by_page");
        Map<String, ToolbarConfig> voiceSdkConfigByPage = value.voiceSdkConfigByPage;
        if (voiceSdkConfigByPage != null) {
            voiceSdkConfigByPageAdapter.write(out, voiceSdkConfigByPage);
        } else {
            out.nullValue();
        }
        out.name("voice_sdk_config");
        ToolbarConfig voiceSdkConfig = value.voiceSdkConfig;
        if (voiceSdkConfig != null) {
            voiceSdkConfigAdapter.write(out, voiceSdkConfig);
        } else {
            out.nullValue();
        }
        out.name("toolbar_icon_tooltip");
        com.google.gson.JsonObject toolbarIconTooltip = value.toolbarIconTooltip;
        if (toolbarIconTooltip != null) {
            // The tooltip object goes through CommonAdapters.JSON_OBJECT as raw JSON, with no
            // model of its contents.
            CommonAdapters.JSON_OBJECT.write(out, toolbarIconTooltip);
        } else {
            out.nullValue();
        }
        out.name("toolbar_icon_tooltip_count");
        // The count is a primitive int, so it is always written as a number; a new instance writes
        // 0.
        out.value(value.toolbarIconTooltipCount);
        out.endObject();
    }

    @Override
    public SearchBarConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        // A new instance starts with every boolean false, the count 0 and both collections null,
        // and these values stay for any key not present.
        SearchBarConfig typeAppShareConfig = new SearchBarConfig();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "enabled": {
                    // The field's current value is handed to BooleanAdapter with the reader, as
                    // for every primitive field here; a repeated key overwrites the earlier one.
                    typeAppShareConfig.enabled = CommonAdapters.BooleanAdapter.read(in, typeAppShareConfig.enabled);
                    break;
                }
                case "show_on_search_bar": {
                    typeAppShareConfig.showOnSearchBar = CommonAdapters.BooleanAdapter.read(in, typeAppShareConfig.showOnSearchBar);
                    break;
                }
                case "show_on_search_bar_home": {
                    typeAppShareConfig.showOnSearchBarHome = CommonAdapters.BooleanAdapter.read(in, typeAppShareConfig.showOnSearchBarHome);
                    break;
                }
                case "show_on_search_bar_grocery": {
                    typeAppShareConfig.showOnSearchBarGrocery = CommonAdapters.BooleanAdapter.read(in, typeAppShareConfig.showOnSearchBarGrocery);
                    break;
                }
                case "show_on_react_page": {
                    typeAppShareConfig.showOnReactPage = CommonAdapters.BooleanAdapter.read(in, typeAppShareConfig.showOnReactPage);
                    break;
                }
                case "page_keys": {
                    typeAppShareConfig.pageKeys = pageKeysAdapter.read(in);
                    break;
                }
                case "voice_sdk_config_by_page": {
                    typeAppShareConfig.voiceSdkConfigByPage = voiceSdkConfigByPageAdapter.read(in);
                    break;
                }
                case "voice_sdk_config": {
                    typeAppShareConfig.voiceSdkConfig = voiceSdkConfigAdapter.read(in);
                    break;
                }
                case "toolbar_icon_tooltip": {
                    // Reads the value as a raw JSON object and keeps it as-is in
                    // toolbarIconTooltip.
                    typeAppShareConfig.toolbarIconTooltip = CommonAdapters.JSON_OBJECT.read(in);
                    break;
                }
                case "toolbar_icon_tooltip_count": {
                    typeAppShareConfig.toolbarIconTooltipCount = CommonAdapters.IntAdapter.read(in, typeAppShareConfig.toolbarIconTooltipCount);
                    break;
                }
                default: {
                    // Keys not matched above are consumed whole, so reading continues with the
                    // next key.
                    in.skipValue();
                    break;
                }
            }
        }

        // endObject consumes the closing brace, so the reader ends just past this value.
        in.endObject();
        return typeAppShareConfig;
    }
}
