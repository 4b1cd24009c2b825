/*
 * Converts MetaBlock to and from a JSON object holding "renderableComponents", a list of wrapped
 * ContentItem values, and "levelAttributeMap", a map from string keys to ProfileInfo. The
 * constructor builds the list and map adapters from CommonAdapters, wrapping element adapters
 * obtained from Gson. Read and write then delegate each key to those adapters.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import app.cart.model.ProfileInfo;
import adapters.CommonAdapters;
import model2.MetaBlock;
import app.ui.ContentItem;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.TabStyleTypeAdapter;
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

public final class LevelAttributeWidgetTypeAdapter extends TypeAdapter<MetaBlock> {
    public static final TypeToken<MetaBlock> TYPE_TOKEN = TypeToken.get(MetaBlock.class);

    private final TypeAdapter<ValueWrapper<ContentItem>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ContentItem>>> componentListAdapter;
    private final TypeAdapter<ProfileInfo> levelAttributeAdapter;
    private final TypeAdapter<Map<String, ProfileInfo>> levelAttributeMapAdapter;

    public LevelAttributeWidgetTypeAdapter(Gson gson) {
        // The parameterized token keeps the ContentItem element type for the wrapper adapter.
        this.componentAdapter = (TypeAdapter<ValueWrapper<ContentItem>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, ContentItem.class));
        // The list adapter wraps componentAdapter, so every element of the list is converted
        // through Gson's adapter for a ValueWrapper of ContentItem.
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
        // Map values use the adapter resolved from TabStyleTypeAdapter's token, held here as an
        // adapter for ProfileInfo.
        this.levelAttributeAdapter = gson.getAdapter(TabStyleTypeAdapter.typeToken);
        // Map keys go through Gson's built-in string adapter.
        this.levelAttributeMapAdapter =
                new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, levelAttributeAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public MetaBlock read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        // Any non-object token is consumed whole and yields null.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        MetaBlock widget = new MetaBlock();

        while (in.hasNext()) {
            String name = in.nextName();
            // renderableComponents fills components and levelAttributeMap fills fields. Any other
            // key is skipped, and a repeated key keeps its last value.
            switch (name) {
                case "renderableComponents":
                    widget.components = componentListAdapter.read(in);
                    break;
                case "levelAttributeMap":
                    widget.fields = levelAttributeMapAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
        return widget;
    }

    @Override
    public void write(JsonWriter out, MetaBlock widget) throws IOException {
        if (widget == null) {
            out.nullValue();
            return;
        }
        // Both keys are written on every call, with JSON null standing in for an absent list or
        // map.
        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<ContentItem>> value = widget.components;
        if (value != null) {
            this.componentListAdapter.write(out, value);
        } else {
            out.nullValue();
        }
        out.name("levelAttributeMap");
        Map<String, ProfileInfo> fields = widget.fields;
        if (fields != null) {
            levelAttributeMapAdapter.write(out, fields);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
