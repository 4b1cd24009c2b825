/*
 * Converts ImageBlock to and from a JSON object with a single meaningful key,
 * "renderableComponents", whose array of wrapped RatingWidget values fills the components field. A
 * list adapter from CommonAdapters is built once in the constructor around Gson's adapter for one
 * wrapped element. Read and write delegate the whole array to it.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import model2.ImageBlock;
import app.ui.RatingWidget;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class RenderableComponentsGroupTypeAdapter extends TypeAdapter<ImageBlock> {
    public static final TypeToken<ImageBlock> TYPE_TOKEN = TypeToken.get(ImageBlock.class);

    private final TypeAdapter<ValueWrapper<RatingWidget>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<RatingWidget>>> componentListAdapter;

    public RenderableComponentsGroupTypeAdapter(Gson gson) {
        // The parameterized token gives the element adapter the RatingWidget content type that a
        // raw ValueWrapper lookup would lack.
        this.componentAdapter = (TypeAdapter<ValueWrapper<RatingWidget>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, RatingWidget.class));
        // The list adapter converts each array element with componentAdapter.
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ImageBlock read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        // Tokens other than null and object, such as a number, are consumed entirely and produce
        // null.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ImageBlock widget = new ImageBlock();

        while (in.hasNext()) {
            String name = in.nextName();
            // Keys other than renderableComponents are skipped together with their values. A
            // repeated renderableComponents keeps only its last list.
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
    public void write(JsonWriter out, ImageBlock widget) throws IOException {
        if (widget == null) {
            out.nullValue();
            return;
        }
        // renderableComponents is always emitted, with JSON null when components is null.
        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<RatingWidget>> value = widget.components;
        if (value != null) {
            this.componentListAdapter.write(out, value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
