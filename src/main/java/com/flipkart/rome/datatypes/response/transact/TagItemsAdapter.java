/*
 * Converts deal tag data between JSON and its Java object for Gson; its only key, tagItems, is a
 * required array of product titles. The constructor asks Gson for the ProductTitle adapter and
 * wraps it in a list adapter. Each element is therefore read and written by whatever adapter Gson
 * returns for ProductTitleAdapter.typeToken.
 */
package com.flipkart.rome.datatypes.response.transact;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import cart.DealTagsData;
import cart.ProductTitle;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class TagItemsAdapter extends TypeAdapter<DealTagsData> {

    public static final TypeToken<DealTagsData> typeToken = TypeToken.get(DealTagsData.class);

    private final TypeAdapter<ProductTitle> tagItemAdapter;

    /**
     * Built from tagItemAdapter and the shared list factory; read and write use only this list
     * form, never the single-item adapter directly.
     */
    private final TypeAdapter<List<ProductTitle>> tagItemsListAdapter;


    public TagItemsAdapter(Gson gsonContext) {
        this.tagItemAdapter = gsonContext.getAdapter(ProductTitleAdapter.typeToken);
        this.tagItemsListAdapter = new CommonAdapters.ListAdapter<>(this.tagItemAdapter, new CommonAdapters.ArrayListFactory<ProductTitle>());
    }

    @Override
    public DealTagsData read(JsonReader in) throws IOException {
        JsonToken jsonToken;
        // Null or non-object input gives null, before the required-list check is reached.
        if (JsonToken.NULL == (jsonToken = in.peek())) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        DealTagsData request = new DealTagsData();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "tagItems":
                    // An array such as [{"title":…},{"title":…}] becomes a two-element list, with
                    // each element parsed by the ProductTitle adapter.
                    request.tagItems = this.tagItemsListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }

        in.endObject();
        // The check runs after the whole object is consumed and fails when the key was absent or
        // the list adapter returned null.
        if (request.tagItems == null) {
            throw new IOException("tagItems cannot be null");
        }
        return request;
    }

    @Override
    public void write(JsonWriter out, DealTagsData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("tagItems");
        List<ProductTitle> tagItemsValue = value.tagItems;
        // The check runs after the key name has been written, so on failure out holds the open
        // object and the tagItems name.
        if (tagItemsValue == null) {
            throw new IOException("tagItems cannot be null");
        }
        this.tagItemsListAdapter.write(out, tagItemsValue);
        out.endObject();
    }

}
