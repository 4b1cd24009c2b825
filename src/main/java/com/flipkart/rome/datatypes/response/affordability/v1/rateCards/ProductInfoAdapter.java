/*
 * Converts an ItemList to and from a JSON object with three members: "logoImages", a list of
 * images stored in items; "productCount", stored in count; and "productInfo", a string stored in
 * label. Each image goes through the Gson adapter for ImageTypeAdapter.typeToken, wrapped in a
 * list adapter built in the constructor. No member is required. A null or non-object value reads
 * as null, and unknown members are skipped.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.rateCards;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.document.ItemList;
import app.model4.Page;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import adapters.GsonAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class ProductInfoAdapter extends TypeAdapter<ItemList> {

    public static final TypeToken<ItemList> typeToken = TypeToken.get(ItemList.class);

    private final TypeAdapter<Page> logoImagesAdapter;
    /**
     * Wraps logoImagesAdapter so that a JSON array such as [img1, img2] becomes a List of two Page
     * objects, each decoded by the element adapter, with the list instance supplied by the
     * ListFactory.
     */
    private final TypeAdapter<List<Page>> logoImagesListAdapter;

    public ProductInfoAdapter(Gson gson) {
        this.logoImagesAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.logoImagesListAdapter = new GsonAdapters.CollectionAdapter<>(logoImagesAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public ItemList read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final ItemList dto = new ItemList();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "logoImages":
                    dto.items = logoImagesListAdapter.read(in);
                    break;
                case "productCount":
                    // The current count is passed along with the reader; with no productCount
                    // member this line never runs and count keeps the value a new ItemList starts
                    // with.
                    dto.count = GsonAdapters.IntegerAdapter2.read(in, dto.count);
                    break;
                case "productInfo":
                    dto.label = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return dto;
    }

    @Override
    public void write(JsonWriter out, ItemList dto) throws IOException {
        if (dto == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("logoImages");
        if (dto.items != null) {
            logoImagesListAdapter.write(out, dto.items);
        } else {
            out.nullValue();
        }
        out.name("productCount");
        // Unlike the list and the label, this has no null branch: the value goes straight to
        // JsonWriter.value.
        out.value(dto.count);
        out.name("productInfo");
        if (dto.label != null) {
            TypeAdapters.STRING.write(out, dto.label);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
