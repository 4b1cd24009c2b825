/*
 * Serialises WidgetItemList as a single-key JSON object, {"renderableComponents": [...]}, whose
 * array is held in the components field. The element adapter is requested from Gson for
 * ValueWrapper<WidgetItem> and wrapped in a list adapter that read and write both use. Any other
 * key is ignored on input, and input that is not an object reads as null.
 */
package com.flipkart.rome.datatypes.response.vernacular;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import app.widget.model.WidgetItem;
import app.widget.model.WidgetItemList;

import wrapper.ValueWrapper;

public final class RenderableContainerTypeAdapter extends TypeAdapter<WidgetItemList> {

    /**
     * TypeToken for Renderable Container
     */
    public static final TypeToken<WidgetItemList> TYPE_TOKEN = TypeToken.get(WidgetItemList.class);

    private final TypeAdapter<ValueWrapper<WidgetItem>> componentAdapter;
    /**
     * Built on top of componentAdapter, so changing how one wrapped item is handled changes every
     * element of the list.
     */
    private final TypeAdapter<List<ValueWrapper<WidgetItem>>> componentsAdapter;

    public RenderableContainerTypeAdapter(Gson gson) {
        TypeToken componentType = TypeToken.getParameterized(ValueWrapper.class, WidgetItem.class);

        this.componentAdapter = gson.getAdapter(componentType);
        this.componentsAdapter = new CommonAdapters.ListAdapter<>(this.componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public WidgetItemList read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            WidgetItemList res = new WidgetItemList();
            while (in.hasNext()) {
                String tmpName = in.nextName();
                // Only renderableComponents is recognised; an object without it yields a
                // WidgetItemList whose components field keeps its default.
                switch (tmpName) {
                    case "renderableComponents":
                        res.components = this.componentsAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return res;
        } else {
            in.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, WidgetItemList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("renderableComponents");
        // A null list writes "renderableComponents": null rather than an empty array, so null and
        // empty stay distinguishable in the output.
        if (value.components != null) {
            this.componentsAdapter.write(out, value.components);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
