/*
 * Converts RenderableComponentsData to and from a JSON object whose one known key,
 * "renderableComponents", holds an array of ValueWrapper of ItemsValue. The constructor gets the
 * element adapter from Gson and wraps it in GsonAdapters' collection adapter with a list factory.
 * read and write both delegate the array to that list adapter. No field is required: a missing key
 * leaves components unassigned, and a null list is written as JSON null.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import java.io.IOException;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ItemsValue;
import wrapper.ValueWrapper;
import widget.RenderableComponentsData;

public final class RenderableComponentsDataAdapter extends TypeAdapter<RenderableComponentsData> {
    public static final TypeToken<RenderableComponentsData> typeToken = TypeToken.get(RenderableComponentsData.class);
    private final TypeAdapter<ValueWrapper<ItemsValue>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ItemsValue>>> componentListAdapter;
    public RenderableComponentsDataAdapter(Gson gson) {
        // The cast narrows Gson's wildcard-typed result; the token must be ValueWrapper of
        // ItemsValue to match the list's element type.
        this.componentAdapter = (TypeAdapter<ValueWrapper<ItemsValue>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, ItemsValue.class));
        // The list adapter reuses componentAdapter for every element, so element encoding follows
        // whatever Gson supplies for ValueWrapper of ItemsValue.
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(this.componentAdapter, new GsonAdapters.ListFactory<ValueWrapper<ItemsValue>>());
    }

    @Override
    public RenderableComponentsData read(JsonReader in) throws IOException {
        // JSON null yields null. A token that is not an object is skipped entirely and also yields
        // null, so the stream stays aligned.
        JsonToken token = in.peek();
        if(JsonToken.NULL == token){
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != token){
            in.skipValue();
            return null;
        }

        in.beginObject();
        RenderableComponentsData data = new RenderableComponentsData();
        while (in.hasNext()) {
            String name = in.nextName();
            switch(name){
                // Only renderableComponents is recognised and is stored in the components field. A
                // duplicate key overwrites the earlier list.
                case "renderableComponents":
                    data.components = this.componentListAdapter.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return data;
    }

    @Override
    public void write(JsonWriter out, RenderableComponentsData data) throws IOException {
        if(data == null){
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<ItemsValue>> components = data.components;
        // The key is always emitted; a null list becomes JSON null, e.g.
        // {"renderableComponents":null}.
        if(components != null){
            this.componentListAdapter.write(out, components);
        }
        else{
            out.nullValue();
        }


        out.endObject();
    }
}
