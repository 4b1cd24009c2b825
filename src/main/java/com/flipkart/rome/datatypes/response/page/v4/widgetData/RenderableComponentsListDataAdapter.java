/*
 * Converts RenderableComponentsListData to and from a JSON object whose one known key,
 * "renderableComponents", holds an array of ValueWrapper of TileItemData. The constructor gets the
 * element adapter from Gson and wraps it in GsonAdapters' collection adapter with a list factory.
 * Both read and write delegate the array to that list adapter. The field is optional: a missing
 * key leaves components unassigned, and a null list is written as JSON null.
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
import app.model4.TileItemData;
import wrapper.ValueWrapper;
import widget.RenderableComponentsListData;

public final class RenderableComponentsListDataAdapter extends TypeAdapter<RenderableComponentsListData> {
    public static final TypeToken<RenderableComponentsListData> typeToken = TypeToken.get(RenderableComponentsListData.class);
    private final TypeAdapter<ValueWrapper<TileItemData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<TileItemData>>> componentListAdapter;
    public RenderableComponentsListDataAdapter(Gson gson) {
        // The cast is required because getParameterized yields a wildcard TypeToken; the type must
        // be ValueWrapper of TileItemData to fit the list.
        this.componentAdapter = (TypeAdapter<ValueWrapper<TileItemData>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, TileItemData.class));
        // The collection adapter applies componentAdapter to each element and uses the ListFactory
        // for the List it handles.
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(this.componentAdapter, new GsonAdapters.ListFactory<ValueWrapper<TileItemData>>());
    }

    @Override
    public RenderableComponentsListData read(JsonReader in) throws IOException {
        // JSON null returns null. Any other non-object value is skipped whole and also returns
        // null, keeping the reader on the next token.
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
        RenderableComponentsListData data = new RenderableComponentsListData();
        while (in.hasNext()) {
            String name = in.nextName();
            switch(name){
                // renderableComponents is stored in the differently named components field. A
                // second occurrence replaces the first list.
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
    public void write(JsonWriter out, RenderableComponentsListData data) throws IOException {
        if(data == null){
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<TileItemData>> components = data.components;
        // The key is written whether or not the list exists; a null list gives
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
