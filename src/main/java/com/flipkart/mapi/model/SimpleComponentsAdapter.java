/*
 * Converts a ComponentListBase to and from a JSON object whose single recognised member,
 * "renderableComponents", holds the entries list of ValueWrapper<ProductListingData>. The
 * constructor fetches the element adapter from the given Gson and wraps it in the shared list
 * adapter with an ArrayList factory, so list elements use whatever gson has for that wrapper type.
 * Reading gives null for JSON null or non-object input and skips unknown members. Writing always
 * emits the member, as null when entries is null.
 */
package com.flipkart.mapi.model;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;
import app.response.ComponentListBase;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Type adapter for {@link ComponentListBase} to help serialise/deserialise the impl.
 */
public final class SimpleComponentsAdapter extends TypeAdapter<ComponentListBase> {
    public static final TypeToken<ComponentListBase> componentsTypeToken = TypeToken.get(ComponentListBase.class);

    private final TypeAdapter<ValueWrapper<ProductListingData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductListingData>>> componentListAdapter;

    public SimpleComponentsAdapter(Gson gson) {
        // getParameterized returns TypeToken<?>, so a cast is needed. The parameterised token
        // ensures gson resolves ValueWrapper<ProductListingData> rather than the raw wrapper.
        TypeToken<ValueWrapper<ProductListingData>> componentTypeToken = (TypeToken<ValueWrapper<ProductListingData>>) TypeToken.getParameterized(ValueWrapper.class, ProductListingData.class);
        this.componentAdapter = gson.getAdapter(componentTypeToken);
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ComponentListBase read(JsonReader in) throws IOException {
        // check for nullity in whole object
        if (JsonToken.NULL == in.peek()) { in.nextNull(); return null; }
        // A non-object value, for example a bare array, is consumed and treated as absent instead
        // of raising an error.
        if (JsonToken.BEGIN_OBJECT != in.peek()) { in.skipValue(); return null; }

        in.beginObject();
        ComponentListBase result = new ComponentListBase();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "renderableComponents":
                    // A repeated key replaces the earlier list. A missing key leaves entries as
                    // the new ComponentListBase has it.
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
    public void write(JsonWriter out, ComponentListBase refObject) throws IOException {
        if(refObject == null) { out.nullValue(); return; }
        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<ProductListingData>> components = refObject.entries;
        // A null entries list is written as JSON null, while an empty list is handed to the list
        // adapter.
        if(components != null) {
            this.componentListAdapter.write(out, components);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
