/*
 * Converts RenderableComponentsSection to and from a JSON object whose one known key,
 * "renderableComponents", holds an array of ValueWrapper of ProgressBlock. The constructor gets
 * the element adapter from Gson and wraps it in GsonAdapters' collection adapter with a list
 * factory. read and write route the array through that list adapter. The field is never required:
 * a missing key leaves components unassigned, and a null list is written as JSON null.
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
import app.model4.ProgressBlock;
import wrapper.ValueWrapper;
import widget.RenderableComponentsSection;

public final class RenderableComponentsSectionAdapter extends TypeAdapter<RenderableComponentsSection> {
    public static final TypeToken<RenderableComponentsSection> typeToken = TypeToken.get(RenderableComponentsSection.class);
    private final TypeAdapter<ValueWrapper<ProgressBlock>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ProgressBlock>>> componentListAdapter;
    public RenderableComponentsSectionAdapter(Gson gson) {
        // getParameterized produces a wildcard TypeToken, so Gson's adapter is cast here to
        // ValueWrapper of ProgressBlock.
        this.componentAdapter = (TypeAdapter<ValueWrapper<ProgressBlock>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, ProgressBlock.class));
        // Combines the element adapter with a ListFactory; every element of the array is read and
        // written by componentAdapter.
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(this.componentAdapter, new GsonAdapters.ListFactory<ValueWrapper<ProgressBlock>>());
    }

    @Override
    public RenderableComponentsSection read(JsonReader in) throws IOException {
        // JSON null returns null. Any other token that is not an object is skipped entirely and
        // also returns null.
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
        RenderableComponentsSection data = new RenderableComponentsSection();
        while (in.hasNext()) {
            String name = in.nextName();
            switch(name){
                // The JSON key renderableComponents maps to the components field. A repeated key
                // overwrites the earlier list, and other keys are ignored.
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
    public void write(JsonWriter out, RenderableComponentsSection data) throws IOException {
        if(data == null){
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<ProgressBlock>> components = data.components;
        // The key is written even when the list is null, giving {"renderableComponents":null}.
        if(components != null){
            this.componentListAdapter.write(out, components);
        }
        else{
            out.nullValue();
        }


        out.endObject();
    }
}
