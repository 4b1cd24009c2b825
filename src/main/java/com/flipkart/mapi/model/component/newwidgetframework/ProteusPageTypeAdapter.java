/*
 * Converts the set of resource lists (page, styles, layouts, drawables, colors) to and from JSON.
 * Every list holds ResourceItem entries, and all five share one list adapter built around the item
 * adapter Gson returns for IdKeyTypeAdapter's token, so each entry is an id/key object. read fills
 * whichever lists appear, in any order, and leaves the rest as ResourceLists sets them. write
 * emits all five in a fixed order, with JSON null for any list that is null.
 */
package com.flipkart.mapi.model.component.newwidgetframework;


import adapters.CommonAdapters;
import com.google.gson.Gson;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import java.util.List;

import proteus.page.ResourceItem;

import proteus.page.ResourceLists;

public final class ProteusPageTypeAdapter extends TypeAdapter<ResourceLists> {
    public static final TypeToken<ResourceLists> TYPE_TOKEN = TypeToken.get(ResourceLists.class);
    private final TypeAdapter<ResourceItem> keyedResourceAdapter;
    /**
     * One instance is reused for all five keys, so any change to how items are listed affects
     * every resource kind at once.
     */
    private final TypeAdapter<List<ResourceItem>> keyedResourceListAdapter;

    public ProteusPageTypeAdapter(Gson gsonContext) {
        this.keyedResourceAdapter = gsonContext.getAdapter(IdKeyTypeAdapter.TYPE_TOKEN);
        // The item adapter is fetched first because the list adapter wraps it; reversing these two
        // lines would hand the list a null element adapter.
        this.keyedResourceListAdapter = new CommonAdapters.ListAdapter<>(this.keyedResourceAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ResourceLists read(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case NULL:
                jsonReader.nextNull();
                return null;
            case BEGIN_OBJECT:
                jsonReader.beginObject();
                ResourceLists proteusResources = new ResourceLists();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // A key that appears twice replaces the earlier list; lists are not merged.
                    switch (nextName) {
                        case "colors":
                            proteusResources.colors = this.keyedResourceListAdapter.read(jsonReader);
                            break;
                        case "styles":
                            proteusResources.styles = this.keyedResourceListAdapter.read(jsonReader);
                            break;
                        case "layouts":
                            proteusResources.layouts = this.keyedResourceListAdapter.read(jsonReader);
                            break;
                        case "page":
                            proteusResources.page = this.keyedResourceListAdapter.read(jsonReader);
                            break;
                        case "drawables":
                            proteusResources.drawables = this.keyedResourceListAdapter.read(jsonReader);
                            break;
                        default:
                            // Any other key, including resource kinds not named above, is consumed
                            // and dropped.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return proteusResources;
            default:
                jsonReader.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ResourceLists proteusResources) throws IOException {
        if (proteusResources == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The write order (page, styles, layouts, drawables, colors) differs from read's case
        // order. read itself does not depend on key order, so the two stay compatible.
        jsonWriter.name("page");
        List<ResourceItem> page = proteusResources.page;
        if (page != null) {
            this.keyedResourceListAdapter.write(jsonWriter, page);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("styles");
        List<ResourceItem> styles = proteusResources.styles;
        if (styles != null) {
            this.keyedResourceListAdapter.write(jsonWriter, styles);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("layouts");
        List<ResourceItem> layouts = proteusResources.layouts;
        if (layouts != null) {
            this.keyedResourceListAdapter.write(jsonWriter, layouts);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("drawables");
        List<ResourceItem> drawables = proteusResources.drawables;
        if (drawables != null) {
            this.keyedResourceListAdapter.write(jsonWriter, drawables);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("colors");
        List<ResourceItem> colors = proteusResources.colors;
        if (colors != null) {
            this.keyedResourceListAdapter.write(jsonWriter, colors);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
