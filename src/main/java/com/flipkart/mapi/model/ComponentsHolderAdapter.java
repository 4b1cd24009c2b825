/*
 * Converts a NodeList to and from a JSON object whose only recognised member,
 * "renderableComponents", is an array stored in the entries field. The constructor asks gson for
 * the ValueWrapper<ButtonData> element adapter and wraps it in the shared list adapter, so each
 * element is encoded however gson encodes that wrapper type. Reading yields null for null or
 * non-object input and ignores other members, while writing always emits the single member, as
 * null when entries is null.
 */
package com.flipkart.mapi.model;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;
import app.response.NodeList;
import app.ui.ButtonData;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Type adapter for {@link NodeList} to help serialise/deserialise the impl.
 */
public final class ComponentsHolderAdapter extends TypeAdapter<NodeList> {
    public static final TypeToken<NodeList> componentsTypeToken = TypeToken.get(NodeList.class);

    private final TypeAdapter<ValueWrapper<ButtonData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ButtonData>>> componentListAdapter;

    public ComponentsHolderAdapter(Gson gson) {
        // getParameterized returns TypeToken<?>, hence the unchecked cast. The token keeps the
        // full generic type, so gson supplies the adapter for ValueWrapper<ButtonData> instead of
        // a raw ValueWrapper.
        TypeToken<ValueWrapper<ButtonData>> componentTypeToken = (TypeToken<ValueWrapper<ButtonData>>) TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        this.componentAdapter = gson.getAdapter(componentTypeToken);
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public NodeList read(JsonReader in) throws IOException {
        // check for nullity in whole object
        if (JsonToken.NULL == in.peek()) { in.nextNull(); return null; }
        if (JsonToken.BEGIN_OBJECT != in.peek()) { in.skipValue(); return null; }

        in.beginObject();
        NodeList result = new NodeList();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "renderableComponents":
                    // Each occurrence replaces entries, so if the key is repeated only the last
                    // array survives. A missing key leaves entries as the new NodeList has it.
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
    public void write(JsonWriter out, NodeList refObject) throws IOException {
        if(refObject == null) { out.nullValue(); return; }
        out.beginObject();

        out.name("renderableComponents");
        List<ValueWrapper<ButtonData>> components = refObject.entries;
        if(components != null) {
            this.componentListAdapter.write(out, components);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
