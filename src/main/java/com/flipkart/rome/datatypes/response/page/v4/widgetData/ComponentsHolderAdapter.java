/*
 * Reads and writes ComponentsHolderData as a JSON object whose only recognised key,
 * renderableComponents, holds an array of ValueWrapper<BrowseTabsLeaf>. The constructor builds an
 * element adapter from the supplied Gson and wraps it in a list adapter that both directions use.
 * A null or non-object input reads as null, unknown keys are skipped, and writing emits the key
 * even when the list is null.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.GsonAdapters;
import wrapper.ValueWrapper;
import app.model4.BrowseTabsLeaf;
import widgetdata.ComponentsHolderData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ComponentsHolderAdapter extends TypeAdapter<ComponentsHolderData> {

    private final TypeAdapter<ValueWrapper<BrowseTabsLeaf>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<BrowseTabsLeaf>>> componentListAdapter;

    static {
        TypeToken.get(ComponentsHolderData.class);
    }

    public ComponentsHolderAdapter(Gson gson) {
        componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<BrowseTabsLeaf>>) TypeToken.getParameterized(ValueWrapper.class, BrowseTabsLeaf.class));
        // The element adapter must be resolved before this line because the collection adapter is
        // built from it. The list factory decides what List the parsed array becomes.
        componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public ComponentsHolderData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A value that is not an object, such as an array or a number, is skipped whole and yields
        // null rather than an exception.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ComponentsHolderData data = new ComponentsHolderData();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                // Only this key is read. A second occurrence overwrites the first list, and other
                // keys are discarded by skipValue.
                case "renderableComponents":
                    data.renderableComponents = componentListAdapter.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();

        return data;
    }

    @Override
    public void write(JsonWriter out, ComponentsHolderData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<BrowseTabsLeaf>> vComponents = value.renderableComponents;
        // A missing list is written as null rather than an empty array, so readers can tell
        // "absent" from "empty".
        if (vComponents != null) {
            componentListAdapter.write(out, vComponents);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
