/*
 * Gson adapter for RenderableComponentsResponse, whose only handled field is renderableComponents,
 * a list of ValueWrapper<TextNode>. The constructor asks the Gson context for the element adapter
 * with a parameterised token and wraps it in a CommonAdapters.ListAdapter backed by an
 * ArrayListFactory. Reading skips every other key and returns null for JSON null or any
 * non-object. Writing emits a one-key object.
 */
package com.flipkart.mapi.model.models;


import adapters.CommonAdapters;
import apimodels.RenderableComponentsResponse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model12.TextNode;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class RenderableComponentsAdapter extends TypeAdapter<RenderableComponentsResponse> {
    /**
     * Public token for RenderableComponentsResponse, created once when the class loads.
     */
    public static final TypeToken<RenderableComponentsResponse> TYPE_TOKEN = TypeToken.get(RenderableComponentsResponse.class);
    private final TypeAdapter<ValueWrapper<TextNode>> renderableAdapter;
    private final TypeAdapter<List<ValueWrapper<TextNode>>> renderableListAdapter;

    @SuppressWarnings("unchecked")
    public RenderableComponentsAdapter(Gson context) {
        // TextNode is passed as the type argument so Gson supplies the adapter for
        // ValueWrapper<TextNode>; for a token built this way getAdapter's result is
        // wildcard-typed, which needs the unchecked cast.
        this.renderableAdapter = (TypeAdapter<ValueWrapper<TextNode>>) context.getAdapter(TypeToken.getParameterized(ValueWrapper.class, TextNode.class));
        this.renderableListAdapter = new CommonAdapters.ListAdapter<>(this.renderableAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public RenderableComponentsResponse read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        RenderableComponentsResponse renderableComponentsResponse = new RenderableComponentsResponse();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "renderableComponents":
                    // The whole array goes to the list adapter, which was built around
                    // renderableAdapter for the elements.
                    renderableComponentsResponse.renderableComponents = this.renderableListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return renderableComponentsResponse;
    }

    @Override
    public void write(JsonWriter out, RenderableComponentsResponse renderableComponentsResponse) throws IOException {
        if (renderableComponentsResponse == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<TextNode>> list = renderableComponentsResponse.renderableComponents;
        // A null list still produces the renderableComponents key, with JSON null as its value,
        // instead of leaving the key out.
        if (list != null) {
            this.renderableListAdapter.write(out, list);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
