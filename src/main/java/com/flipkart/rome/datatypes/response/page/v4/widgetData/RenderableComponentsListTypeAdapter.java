/*
 * Converts ListBlock to and from a JSON object whose "renderableComponents" array of wrapped
 * ListComponent values maps to the components field, and ignores every other key. The constructor
 * creates one list adapter from CommonAdapters on top of Gson's wrapper adapter, and both
 * directions rely on it.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import model2.ListBlock;
import app.ui.ListComponent;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class RenderableComponentsListTypeAdapter extends TypeAdapter<ListBlock> {
    public static final TypeToken<ListBlock> TYPE_TOKEN = TypeToken.get(ListBlock.class);

    private final TypeAdapter<ValueWrapper<ListComponent>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ListComponent>>> componentListAdapter;

    public RenderableComponentsListTypeAdapter(Gson gson) {
        // The parameterized token makes Gson resolve an adapter for a ValueWrapper of
        // ListComponent specifically.
        this.componentAdapter = (TypeAdapter<ValueWrapper<ListComponent>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, ListComponent.class));
        // Every element of the list passes through componentAdapter in both directions.
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ListBlock read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        // If the value is not an object, for example a string, it is skipped entirely and null is
        // returned, leaving the reader at the next value.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ListBlock widget = new ListBlock();

        while (in.hasNext()) {
            String name = in.nextName();
            // Other keys are consumed and ignored. When renderableComponents occurs more than
            // once, the last occurrence wins.
            if ("renderableComponents".equals(name)) {
                widget.components = componentListAdapter.read(in);
            } else {
                in.skipValue();
            }
        }

        in.endObject();
        return widget;
    }

    @Override
    public void write(JsonWriter out, ListBlock widget) throws IOException {
        if (widget == null) {
            out.nullValue();
            return;
        }
        // The single key is written on every call, as JSON null when components is null.
        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<ListComponent>> value = widget.components;
        if (value != null) {
            this.componentListAdapter.write(out, value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
