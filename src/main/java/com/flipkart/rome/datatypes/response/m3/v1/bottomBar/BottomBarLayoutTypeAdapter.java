/*
 * Maps a BottomBarLayout to a JSON object holding a required contents list, an optional
 * allAppsAttributes badge holder and an optional upFrontItemsCount integer. The constructor builds
 * the list adapter by wrapping the element adapter for ValueWrapper<DataItem> in
 * CommonAdapters.ListAdapter backed by ArrayList. It fetches the badge-holder adapter by that
 * adapter's public token. write emits the three keys in a fixed order, while read accepts them in
 * any order and skips unknown keys. contents must be present in both directions, or an IOException
 * is thrown.
 */
package com.flipkart.rome.datatypes.response.m3.v1.bottomBar;

import bottombar.BottomBarBadgeHolder;
import bottombar.BottomBarLayout;

import item.DataItem;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class BottomBarLayoutTypeAdapter extends TypeAdapter<BottomBarLayout> {
    public static final TypeToken<BottomBarLayout> typeToken = TypeToken.get(BottomBarLayout.class);

    private final TypeAdapter<ValueWrapper<DataItem>> contentsAdapter;

    /**
     * This adapter is built from contentsAdapter, so how each element is parsed is decided by
     * whatever adapter Gson returns for ValueWrapper<DataItem>.
     */
    private final TypeAdapter<List<ValueWrapper<DataItem>>> contentsListAdapter;

    private final TypeAdapter<BottomBarBadgeHolder> attributesAdapter;

    @SuppressWarnings("unchecked")
    public BottomBarLayoutTypeAdapter(Gson gson) {
        // getParameterized keeps the DataItem type argument, which a plain class token would lose.
        // The cast is unchecked because getParameterized returns a wildcard TypeToken.
        this.contentsAdapter = gson.getAdapter((TypeToken<ValueWrapper<DataItem>>) TypeToken.getParameterized(ValueWrapper.class, DataItem.class));
        this.contentsListAdapter = new CommonAdapters.ListAdapter<>(contentsAdapter, new CommonAdapters.ArrayListFactory<>());
        this.attributesAdapter = gson.getAdapter(BottomBarBadgeHolderTypeAdapter.badgeTypeToken);
    }


    @Override
    public void write(JsonWriter out, final BottomBarLayout value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("contents");
        if (value.contents != null) {
            contentsListAdapter.write(out, value.contents);
        } else {
            // Only a null contents is rejected; an empty list passes and is written as an empty
            // array by the list adapter.
            throw new IOException("contents cannot be null");
        }

        out.name("allAppsAttributes");
        if (value.allAppsAttributes != null) {
            attributesAdapter.write(out, value.allAppsAttributes);
        } else {
            out.nullValue();
        }

        out.name("upFrontItemsCount");
        if (value.upFrontItemsCount != null) {
            CommonAdapters.IntegerAdapter.write(out, value.upFrontItemsCount);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public BottomBarLayout read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        BottomBarLayout instance = new BottomBarLayout();
        for (; in.hasNext(); ) {
            final String name = in.nextName();
            switch (name) {
                case "contents":
                    instance.contents = contentsListAdapter.read(in);
                    break;
                case "allAppsAttributes":
                    instance.allAppsAttributes = attributesAdapter.read(in);
                    break;
                case "upFrontItemsCount":
                    instance.upFrontItemsCount = CommonAdapters.IntegerAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // A missing contents key fails here. The check runs after the loop because keys may come
        // in any order.
        if (instance.contents == null) {
            throw new IOException("contents cannot be null");
        }
        return instance;
    }
}
