/*
 * Converts RenderableComponentsData to and from a JSON object whose single known key,
 * renderableComponents, holds an array of ValueWrapper<ButtonText>. The constructor resolves the
 * element adapter through Gson and wraps it in a list adapter, which read and write then use for
 * the whole array. Null or non-object input reads as null, other keys are skipped, and the key is
 * always written, as null when the list is unset.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.GsonAdapters;
import app.model4.ButtonText;
import wrapper.ValueWrapper;
import widgetdata.RenderableComponentsData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class RenderableComponentsAdapter extends TypeAdapter<RenderableComponentsData> {

    /**
     * Public token describing RenderableComponentsData, available to code that asks Gson for an
     * adapter of this type.
     */
    public static final TypeToken<RenderableComponentsData> typeToken = TypeToken.get(RenderableComponentsData.class);
    private final TypeAdapter<ValueWrapper<ButtonText>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ButtonText>>> componentListAdapter;

    public RenderableComponentsAdapter(Gson gson) {
        componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<ButtonText>>) TypeToken.getParameterized(ValueWrapper.class, ButtonText.class));
        // The list adapter depends on componentAdapter, so the element adapter is resolved first.
        // The list factory supplies the List that receives the decoded elements.
        componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public RenderableComponentsData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A value that is not an object, such as a string, is skipped in full and yields null
        // instead of failing the parse.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        RenderableComponentsData data = new RenderableComponentsData();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "renderableComponents":
                    // A repeated key overwrites the list read before it. Keys other than this one
                    // go to skipValue.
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
    public void write(JsonWriter out, RenderableComponentsData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<ButtonText>> vComponents = value.renderableComponents;
        // A null list becomes an explicit JSON null, so the output object always contains
        // renderableComponents.
        if (vComponents != null) {
            componentListAdapter.write(out, vComponents);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
