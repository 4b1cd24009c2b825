/*
 * Maps a CollapsibleComponents to a JSON object with two keys: "renderableComponents", an array of
 * wrapped Component values, and "collapsed". The array goes through a collection adapter built on
 * Gson's adapter for one wrapped Component, and it produces a List on read. The flag is written
 * straight to the writer and read through the GsonAdapters boolean helper. Keys may arrive in any
 * order on input, but write emits them in a fixed order.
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
import app.model4.Component;
import widgets.CollapsibleComponents;
import wrapper.ValueWrapper;

public final class CollapsibleComponentsAdapter extends TypeAdapter<CollapsibleComponents> {

    public static final TypeToken<CollapsibleComponents> TYPE_TOKEN = TypeToken.get(CollapsibleComponents.class);

    /**
     * Adapter for one wrapped element. It is used only to build componentListAdapter.
     */
    private final TypeAdapter<ValueWrapper<Component>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<Component>>> componentListAdapter;

    public CollapsibleComponentsAdapter(Gson gson) {
        this.componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<Component>>) TypeToken.getParameterized(ValueWrapper.class, Component.class));
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter,
                new GsonAdapters.ListInstantiator<>());
    }


    @Override
    public void write(JsonWriter out, CollapsibleComponents value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        if (value.renderableComponents != null) {
            componentListAdapter.write(out, value.renderableComponents);
        } else {
            // A null list is written as the key followed by a JSON null, not as an empty array.
            out.nullValue();
        }

        out.name("collapsed");
        // collapsed is written without a null check, unlike the list, and it is written after the
        // list.
        out.value(value.collapsed);

        out.endObject();
    }

    @Override
    public CollapsibleComponents read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        // Any non-object token, for example a bare string, is skipped and yields null rather than
        // an exception.
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            in.skipValue();
            return null;
        }
        CollapsibleComponents res = new CollapsibleComponents();
        // A key absent from the input leaves that field as the new object holds it. A repeated key
        // overwrites the earlier value.
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "renderableComponents":
                    res.renderableComponents = componentListAdapter.read(in);
                    break;
                case "collapsed":
                    // The current value is passed as the fallback.
                    res.collapsed = GsonAdapters.BooleanAdapter.read(in, res.collapsed);
                    break;
                default:
                    // Unknown keys are consumed whole, including nested arrays or objects, so
                    // reading resumes at the next key.
                    in.skipValue();
            }
        }
        in.endObject();
        return res;
    }
}
