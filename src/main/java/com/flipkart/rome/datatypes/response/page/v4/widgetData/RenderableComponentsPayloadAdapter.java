/*
 * Converts RenderableComponentsPayload to and from a JSON object whose one known key,
 * "renderableComponents", holds an array of ValueWrapper of Product. The constructor gets the
 * element adapter from Gson and wraps it in GsonAdapters' collection adapter with a list factory.
 * read and write both delegate the array to that list adapter. Nothing is required: a missing key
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
import app.model4.Product;
import wrapper.ValueWrapper;
import widget.RenderableComponentsPayload;

public final class RenderableComponentsPayloadAdapter extends TypeAdapter<RenderableComponentsPayload> {
    public static final TypeToken<RenderableComponentsPayload> typeToken = TypeToken.get(RenderableComponentsPayload.class);
    private final TypeAdapter<ValueWrapper<Product>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<Product>>> componentListAdapter;
    public RenderableComponentsPayloadAdapter(Gson gson) {
        // The cast narrows Gson's wildcard-typed adapter to ValueWrapper of Product, the list's
        // element type.
        this.componentAdapter = (TypeAdapter<ValueWrapper<Product>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Product.class));
        // The resulting List adapter sends each array element through componentAdapter.
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(this.componentAdapter, new GsonAdapters.ListFactory<ValueWrapper<Product>>());
    }

    @Override
    public RenderableComponentsPayload read(JsonReader in) throws IOException {
        // JSON null gives null. A non-object token is consumed by skipValue and also gives null,
        // so the caller's stream stays in step.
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
        RenderableComponentsPayload data = new RenderableComponentsPayload();
        while (in.hasNext()) {
            String name = in.nextName();
            switch(name){
                // renderableComponents fills the components field. A duplicate key keeps the last
                // list, and any other key is skipped.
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
    public void write(JsonWriter out, RenderableComponentsPayload data) throws IOException {
        if(data == null){
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<Product>> components = data.components;
        // The key is always emitted; components == null produces {"renderableComponents":null}.
        if(components != null){
            this.componentListAdapter.write(out, components);
        }
        else{
            out.nullValue();
        }


        out.endObject();
    }
}
