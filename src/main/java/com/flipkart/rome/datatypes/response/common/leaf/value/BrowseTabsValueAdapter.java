/*
 * Converts BrowseTabsLeaf objects to and from JSON objects. Each object has a required "type"
 * string and an optional "browseTabs" array whose elements are ValueWrapper<BrowseTab> values. The
 * constructor asks the given Gson once for the element adapter and wraps it in a list adapter.
 * Both read and write send the array through that single list adapter.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.BrowseTab;
import app.model4.BrowseTabsLeaf;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class BrowseTabsValueAdapter extends TypeAdapter<BrowseTabsLeaf> {
    private final TypeAdapter<ValueWrapper<BrowseTab>> browseTabAdapter;
    private final TypeAdapter<List<ValueWrapper<BrowseTab>>> browseTabsListAdapter;

    static {
        TypeToken.get(BrowseTabsLeaf.class);
    }

    public BrowseTabsValueAdapter(Gson gson) {
        TypeToken typeToken = TypeToken.getParameterized(ValueWrapper.class, BrowseTab.class);
        browseTabAdapter = gson.getAdapter(typeToken);
        // The list adapter hands each element to browseTabAdapter, so the array follows however
        // that adapter encodes a single tab.
        browseTabsListAdapter = new GsonAdapters.ListAdapter<>(browseTabAdapter, new GsonAdapters.ListCreator<>());
    }


    @Override
    public BrowseTabsLeaf read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        BrowseTabsLeaf value = new BrowseTabsLeaf();

        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys may arrive in any order, a repeated key overwrites the earlier value, and
            // unknown keys are skipped.
            switch (name) {
                case "type": {
                    value.type = TypeAdapters.STRING.read(reader);
                    continue;
                }

                case "browseTabs": {
                    value.browseTabs = browseTabsListAdapter.read(reader);
                    continue;
                }

                default: {
                    reader.skipValue();
                    continue;
                }

            }

        }

        reader.endObject();
        // The check runs only after the whole object is consumed, so {"browseTabs":[]} with no
        // type, or "type":null, fails here, while browseTabs is allowed to stay null.
        if (value.type == null)
            throw new IOException("type cannot be null");
        return value;
    }

    @Override
    public void write(JsonWriter out, BrowseTabsLeaf value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The name is already written before this check, so a failure leaves the writer inside an
        // unfinished object.
        if (value.type == null)
            throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);

        out.name("browseTabs");
        if (value.browseTabs != null) {
            browseTabsListAdapter.write(out, value.browseTabs);
        } else {
            // A missing list is written as an explicit null, and a JsonWriter with serializeNulls
            // off drops the name/value pair instead.
            out.nullValue();
        }

        out.endObject();

    }
}
