/*
 * Maps ComponentsContainerData to and from a JSON object holding one array, renderableComponents,
 * whose elements are ValueWrapper<Page> values. The constructor takes the element adapter from
 * Gson and wraps it in a list adapter, and both read and write go through that list adapter. Input
 * that is null or not an object reads as null, and unknown keys are skipped.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.GsonAdapters;
import wrapper.ValueWrapper;
import app.model4.Page;
import widgetdata.ComponentsContainerData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ComponentsContainerAdapter extends TypeAdapter<ComponentsContainerData> {

    public static final TypeToken<ComponentsContainerData> typeToken = TypeToken.get(ComponentsContainerData.class);
    private final TypeAdapter<ValueWrapper<Page>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<Page>>> componentListAdapter;

    public ComponentsContainerAdapter(Gson gson) {
        componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<Page>>) TypeToken.getParameterized(ValueWrapper.class, Page.class));
        // The collection adapter pairs componentAdapter, which decodes each array element, with a
        // list factory that supplies the container, so the field receives a List of wrapped Page
        // values.
        componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public ComponentsContainerData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // Anything other than an object or null, e.g. a bare string, is skipped whole so the
        // reader stays in step with the enclosing JSON.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ComponentsContainerData data = new ComponentsContainerData();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "renderableComponents":
                    // A repeated renderableComponents key replaces the list read earlier; it does
                    // not append to it.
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
    public void write(JsonWriter out, ComponentsContainerData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<Page>> vComponents = value.renderableComponents;
        // A null list is written as an explicit JSON null, so every non-null value yields an
        // object that contains the renderableComponents key.
        if (vComponents != null) {
            componentListAdapter.write(out, vComponents);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
