/*
 * Converts RenderableComponentsArrayData to and from a JSON object whose one known key,
 * "renderableComponents", holds an array of ValueWrapper of VideoValue. The constructor gets the
 * element adapter from Gson and wraps it in GsonAdapters' collection adapter with a list factory.
 * Both read and write go through that list adapter. Nothing is validated: a missing key leaves the
 * field unassigned, and a null list is written as JSON null.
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
import app.model4.VideoValue;
import wrapper.ValueWrapper;
import widget.RenderableComponentsArrayData;

public final class RenderableComponentsArrayDataAdapter extends TypeAdapter<RenderableComponentsArrayData> {
    public static final TypeToken<RenderableComponentsArrayData> typeToken = TypeToken.get(RenderableComponentsArrayData.class);
    private final TypeAdapter<ValueWrapper<VideoValue>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<VideoValue>>> componentListAdapter;
    public RenderableComponentsArrayDataAdapter(Gson gson) {
        // Unchecked cast: a parameterized token loses its static type, so Gson's adapter has to be
        // narrowed to the element type by hand.
        this.componentAdapter = (TypeAdapter<ValueWrapper<VideoValue>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, VideoValue.class));
        // Pairs the element adapter with a ListFactory so the whole List field is encoded and
        // decoded element by element through componentAdapter.
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(this.componentAdapter, new GsonAdapters.ListFactory<ValueWrapper<VideoValue>>());
    }

    @Override
    public RenderableComponentsArrayData read(JsonReader in) throws IOException {
        // JSON null yields null. Any other non-object token is skipped whole and also yields null
        // rather than throwing.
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
        RenderableComponentsArrayData data = new RenderableComponentsArrayData();
        while (in.hasNext()) {
            String name = in.nextName();
            switch(name){
                // The JSON key differs from the Java field: renderableComponents fills components.
                // A repeat of the key replaces the earlier list, and other keys are skipped.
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
    public void write(JsonWriter out, RenderableComponentsArrayData data) throws IOException {
        if(data == null){
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<VideoValue>> components = data.components;
        // A null list still writes the key with a JSON null value, so components == null produces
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
