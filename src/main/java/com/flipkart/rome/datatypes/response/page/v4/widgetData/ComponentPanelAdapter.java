/*
 * Serializes a ComponentPanel as a JSON object whose only key, "renderableComponents", is an array
 * of CalloutItem values, each in a ValueWrapper. Gson provides the adapter for one wrapped item,
 * and a GsonAdapters collection adapter wraps it to handle the whole array as a List. write emits
 * the key even when the list is null. read builds a new ComponentPanel and fills it from whichever
 * keys the object holds.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import adapters.GsonAdapters;
import app.model4.CalloutItem;
import widgets.ComponentPanel;
import wrapper.ValueWrapper;

public final class ComponentPanelAdapter extends TypeAdapter<ComponentPanel> {

    public static final TypeToken<ComponentPanel> TYPE_TOKEN = TypeToken.get(ComponentPanel.class);

    /**
     * Element adapter for one wrapped CalloutItem. It is passed to the list adapter and not called
     * directly.
     */
    private final TypeAdapter<ValueWrapper<CalloutItem>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<CalloutItem>>> componentListAdapter;

    public ComponentPanelAdapter(Gson gson) {
        this.componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<CalloutItem>>) TypeToken.getParameterized(ValueWrapper.class, CalloutItem.class));
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListInstantiator<>());
    }

    @Override
    public void write(JsonWriter out, ComponentPanel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        if (value.renderableComponents != null) {
            componentListAdapter.write(out, value.renderableComponents);
        } else {
            // A null list writes the key, then a JSON null. The key is not left out at this level.
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public ComponentPanel read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            // Input that is not an object, such as a number, is skipped whole and yields null
            // instead of an error.
            in.skipValue();
            return null;
        }
        ComponentPanel res = new ComponentPanel();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "renderableComponents":
                    // A later "renderableComponents" key overwrites any list read earlier.
                    res.renderableComponents = componentListAdapter.read(in);
                    break;
                default:
                    // Keys other than renderableComponents are consumed and ignored.
                    in.skipValue();
            }
        }
        in.endObject();
        return res;
    }
}
