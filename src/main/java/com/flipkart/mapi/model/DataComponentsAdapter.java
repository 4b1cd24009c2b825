/*
 * Converts a RenderableList to and from a JSON object that carries its entries under the key
 * "renderableComponents". Elements are ValueWrapper<ProductData> values, and their adapter comes
 * from the given Gson and is wrapped in the shared list adapter at construction. On read, a JSON
 * null or any non-object value gives null, and unknown members are skipped. On write, the one
 * member is always emitted, holding null when entries is null.
 */
package com.flipkart.mapi.model;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;
import app.response.RenderableList;
import app.ui.ProductData;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Type adapter for {@link RenderableList} to help serialise/deserialise the impl.
 */
public final class DataComponentsAdapter extends TypeAdapter<RenderableList> {
    public static final TypeToken<RenderableList> componentsTypeToken = TypeToken.get(RenderableList.class);

    private final TypeAdapter<ValueWrapper<ProductData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductData>>> componentListAdapter;

    public DataComponentsAdapter(Gson gson) {
        // The cast is needed because getParameterized returns TypeToken<?>. The parameterised
        // token makes gson resolve the adapter for ValueWrapper<ProductData> specifically.
        TypeToken<ValueWrapper<ProductData>> componentTypeToken = (TypeToken<ValueWrapper<ProductData>>) TypeToken.getParameterized(ValueWrapper.class, ProductData.class);
        this.componentAdapter = gson.getAdapter(componentTypeToken);
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public RenderableList read(JsonReader in) throws IOException {
        // check for nullity in whole object
        if (JsonToken.NULL == in.peek()) { in.nextNull(); return null; }
        // A non-object value such as an array is consumed rather than left in the stream, so the
        // caller's reader stays correctly positioned.
        if (JsonToken.BEGIN_OBJECT != in.peek()) { in.skipValue(); return null; }

        in.beginObject();
        RenderableList result = new RenderableList();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "renderableComponents":
                    // Repeated keys overwrite entries. Without the key, entries stays as the
                    // RenderableList constructor set it.
                    result.entries = this.componentListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return result;
    }

    @Override
    public void write(JsonWriter out, RenderableList refObject) throws IOException {
        if(refObject == null) { out.nullValue(); return; }
        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<ProductData>> components = refObject.entries;
        // Only a null list is written as JSON null. An empty list goes through the list adapter.
        if(components != null) {
            this.componentListAdapter.write(out, components);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
