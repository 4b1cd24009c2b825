/*
 * Converts RenderableComponentsGroup to and from a JSON object whose one known key,
 * "renderableComponents", holds an array of ValueWrapper of OrderStatusLeaf. The constructor gets
 * the element adapter from Gson and wraps it in GsonAdapters' collection adapter with a list
 * factory. read and write route the array through that list adapter. Neither direction checks for
 * a value: a missing key leaves components unassigned, and a null list is written as JSON null.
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
import app.model4.OrderStatusLeaf;
import wrapper.ValueWrapper;
import widget.RenderableComponentsGroup;

public final class RenderableComponentsGroupAdapter extends TypeAdapter<RenderableComponentsGroup> {
    public static final TypeToken<RenderableComponentsGroup> typeToken = TypeToken.get(RenderableComponentsGroup.class);
    private final TypeAdapter<ValueWrapper<OrderStatusLeaf>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<OrderStatusLeaf>>> componentListAdapter;
    public RenderableComponentsGroupAdapter(Gson gson) {
        // Gson returns a wildcard-typed adapter for a parameterized token, so this cast fixes it
        // to ValueWrapper of OrderStatusLeaf.
        this.componentAdapter = (TypeAdapter<ValueWrapper<OrderStatusLeaf>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, OrderStatusLeaf.class));
        // Builds the List adapter from the element adapter and a ListFactory; every array element
        // goes through componentAdapter.
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(this.componentAdapter, new GsonAdapters.ListFactory<ValueWrapper<OrderStatusLeaf>>());
    }

    @Override
    public RenderableComponentsGroup read(JsonReader in) throws IOException {
        // JSON null gives null. Any non-object token is consumed with skipValue and also gives
        // null instead of an exception.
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
        RenderableComponentsGroup data = new RenderableComponentsGroup();
        while (in.hasNext()) {
            String name = in.nextName();
            switch(name){
                // The JSON name renderableComponents maps to the components field. A repeated key
                // keeps the last list, and unknown keys are skipped.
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
    public void write(JsonWriter out, RenderableComponentsGroup data) throws IOException {
        if(data == null){
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<OrderStatusLeaf>> components = data.components;
        // Null components still emit the key with a JSON null value, so output is
        // {"renderableComponents":null} in that case.
        if(components != null){
            this.componentListAdapter.write(out, components);
        }
        else{
            out.nullValue();
        }


        out.endObject();
    }
}
