/*
 * Converts TextBlock to and from a JSON object in which only "renderableComponents" is used: its
 * array of wrapped AspectRatingData values becomes the components field. The constructor wraps
 * Gson's element adapter in a CommonAdapters list adapter. Read and write hand the array to that
 * adapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import model2.TextBlock;
import app.ui.AspectRatingData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class RenderableComponentsTypeAdapter extends TypeAdapter<TextBlock> {
    public static final TypeToken<TextBlock> TYPE_TOKEN = TypeToken.get(TextBlock.class);

    private final TypeAdapter<ValueWrapper<AspectRatingData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<AspectRatingData>>> componentListAdapter;

    public RenderableComponentsTypeAdapter(Gson gson) {
        // The parameterized token ensures the element adapter handles a ValueWrapper of
        // AspectRatingData, not a raw wrapper.
        this.componentAdapter = (TypeAdapter<ValueWrapper<AspectRatingData>>) gson.getAdapter(
                TypeToken.getParameterized(ValueWrapper.class, AspectRatingData.class));
        // The list adapter delegates each element to componentAdapter.
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(
                componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public TextBlock read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        // A non-object token, for example an array, is skipped with its contents and yields null.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TextBlock widget = new TextBlock();

        while (in.hasNext()) {
            String name = in.nextName();
            // Every other key is skipped along with its value. A second renderableComponents
            // replaces the list read for the first.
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
    public void write(JsonWriter out, TextBlock widget) throws IOException {
        if (widget == null) {
            out.nullValue();
            return;
        }
        // The key is always emitted, and a null components is written as JSON null.
        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<AspectRatingData>> value = widget.components;
        if (value != null) {
            this.componentListAdapter.write(out, value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
