/*
 * Converts AspectTabsWidgetData to and from a JSON object whose aspectTabs key holds a list of
 * ValueWrapper<Label> values. At construction the Label wrapper adapter is taken from Gson and
 * combined with an ArrayListFactory into a list adapter. Both read and write pass aspectTabs
 * through that list adapter, and every other key is dropped on input.
 */
package com.flipkart.rome.datatypes.response.page.v4.ugcWidgetData;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model12.Label;
import widgets.AspectTabsWidgetData;

import java.io.IOException;
import java.util.List;
import adapters.CommonAdapters;

public final class AspectTabsTypeAdapter extends TypeAdapter<AspectTabsWidgetData> {

    public static final TypeToken<AspectTabsWidgetData> typeToken = TypeToken.get(AspectTabsWidgetData.class);
    private final TypeAdapter<ValueWrapper<Label>> aspectTabAdapter;
    private final TypeAdapter<List<ValueWrapper<Label>>> aspectTabListAdapter;
    public AspectTabsTypeAdapter(Gson gson) {
        // Gson supplies the adapter registered for ValueWrapper<Label>. The list adapter built
        // next reuses it for every tab.
        aspectTabAdapter = (TypeAdapter<ValueWrapper<Label>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Label.class));
        aspectTabListAdapter = new CommonAdapters.ListAdapter<>(aspectTabAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public AspectTabsWidgetData read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        // Anything other than an object or null is consumed and returned as null, so a stray
        // primitive in place of widget data does not stop parsing.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        AspectTabsWidgetData response = new AspectTabsWidgetData();
        while(in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "aspectTabs": {
                    // If aspectTabs appears twice, the second list replaces the first. If it never
                    // appears, the field keeps its initial value from the new instance.
                    response.aspectTabs = aspectTabListAdapter.read(in);
                } break;
                default: {
                    in.skipValue();
                }   break;
            }
        }
        in.endObject();
        return response;
    }

    @Override
    public void write(JsonWriter out, AspectTabsWidgetData value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // aspectTabs is written even when the list is null. The JSON null that follows is kept or
        // dropped according to the writer's serializeNulls setting.
        out.name("aspectTabs");
        List<ValueWrapper<Label>> aspectTabList = value.aspectTabs;
        if (null != aspectTabList) {
            aspectTabListAdapter.write(out, aspectTabList);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
