package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.GsonAdapters;
import app.catalog.GroupedItems;
import app.catalog.ReferenceLink;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Maps GroupedItems. Both type and data are required. An empty data list passes the null check;
 * only a null list fails.
 */
public final class DataWrapperTypeAdapter extends TypeAdapter<GroupedItems> {

    private final TypeAdapter<ValueWrapper<ReferenceLink>> itemAdapter;
    private final TypeAdapter<List<ValueWrapper<ReferenceLink>>> itemListAdapter;

    public static final TypeToken<GroupedItems> dataWrapperType = TypeToken.get(GroupedItems.class);

    @SuppressWarnings("unchecked")
    public DataWrapperTypeAdapter(Gson gson) {
        // getParameterized returns TypeToken<?>, hence the unchecked cast. The token keeps
        // ReferenceLink as the type argument, so gson resolves an adapter for
        // ValueWrapper<ReferenceLink> rather than raw ValueWrapper.
        this.itemAdapter = (TypeAdapter<ValueWrapper<ReferenceLink>>) gson.getAdapter(
                TypeToken.getParameterized(ValueWrapper.class, ReferenceLink.class));
        // Each element of data is written and read through itemAdapter, wrapped by the shared
        // collection adapter.
        this.itemListAdapter = new GsonAdapters.CollectionAdapter<>(this.itemAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public void write(JsonWriter out, GroupedItems value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("data");
        if (value.groups == null) {
            throw new IOException("data cannot be null");
        }
        // The list adapter is built here, not fetched from gson, so it does not change if gson has
        // another adapter for the list type.
        this.itemListAdapter.write(out, value.groups);
        out.endObject();
    }

    @Override
    public GroupedItems read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        GroupedItems result = new GroupedItems();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                // A repeated data key keeps only the last list read.
                case "data": {
                    result.groups = this.itemListAdapter.read(in);
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        // An input with no data key fails here, even if type is present.
        if (result.groups == null) {
            throw new IOException("data cannot be null");
        }
        return result;
    }
}
