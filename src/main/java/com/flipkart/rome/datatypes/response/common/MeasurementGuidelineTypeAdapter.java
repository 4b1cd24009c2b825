/*
 * Serializes GroupList as a JSON object whose single key, measurementGuidelineInfoList, holds the
 * groups list. Each list element is handled by the adapter that the Gson instance returns for
 * SectionGroup's token. That adapter is wrapped in a CommonAdapters.ListAdapter with an
 * ArrayListFactory, and the wrapped adapter is used for both write and read.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import app.cart.model.GroupList;
import app.cart.model.SectionGroup;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class MeasurementGuidelineTypeAdapter extends TypeAdapter<GroupList> {

    private final TypeAdapter<SectionGroup> itemAdapter;
    private final TypeAdapter<List<SectionGroup>> itemListAdapter;

    public MeasurementGuidelineTypeAdapter(Gson gsonContext) {
        // The token comes from RichContentTypeAdapter, so the element adapter is whatever the Gson
        // instance has registered for SectionGroup.
        itemAdapter = gsonContext.getAdapter(RichContentTypeAdapter.typeToken);
        itemListAdapter = new CommonAdapters.ListAdapter<>(itemAdapter,
                new CommonAdapters.ArrayListFactory<SectionGroup>());
    }

    public static final com.google.gson.reflect.TypeToken<GroupList> typeToken = com.google.gson.reflect.TypeToken.get(GroupList.class);

    @Override
    public void write(JsonWriter out, GroupList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The name is written even when groups is null, and nullValue then decides, by the
        // writer's serializeNulls setting, whether the key survives.
        out.name("measurementGuidelineInfoList");
        List<SectionGroup> items = value.groups;
        if (items != null) {
            itemListAdapter.write(out, items);
        } else {
            out.nullValue();
        }


        out.endObject();
    }

    @Override
    public GroupList read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        GroupList instance;
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new GroupList();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "measurementGuidelineInfoList":
                    instance.groups = itemListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }
}
