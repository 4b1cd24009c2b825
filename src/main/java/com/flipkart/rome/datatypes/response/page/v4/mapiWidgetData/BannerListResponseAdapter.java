/*
 * Reads and writes BannerListResponse through its entries field, the only field the adapter
 * touches. Element conversion is left to the Gson-supplied adapter for wrapped BannerItem values,
 * and array handling to the shared ListAdapter built in the constructor. Reads are lenient: JSON
 * null gives null, any non-object is skipped and gives null, and unknown keys are ignored.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import adapters.CommonAdapters;
import app.model.widget.BannerListResponse;
import wrapper.ValueWrapper;
import app.ui.BannerItem;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Serializes BannerListResponse as an object with a single "renderableComponents" array of wrapped
 * BannerItem values.
 */
public final class BannerListResponseAdapter extends TypeAdapter<BannerListResponse> {
    public static final TypeToken<BannerListResponse> TYPE_TOKEN = TypeToken.get(BannerListResponse.class);
    private final TypeAdapter<ValueWrapper<BannerItem>> componentsAdapter;
    private final TypeAdapter<List<ValueWrapper<BannerItem>>> componentsListAdapter;

    public BannerListResponseAdapter(Gson context) {
        this.componentsAdapter = context.getAdapter((TypeToken<ValueWrapper<BannerItem>>) TypeToken.getParameterized(ValueWrapper.class, BannerItem.class));
        // The element adapter comes from the Gson instance for ValueWrapper<BannerItem>, and the
        // list adapter wraps it to handle the array.
        this.componentsListAdapter = new CommonAdapters.ListAdapter<>(this.componentsAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter writer, BannerListResponse product) throws IOException {
        // A null response becomes JSON null; a response with null entries becomes an object whose
        // renderableComponents is null, and a writer that drops nulls emits {} instead.
        if (product == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("renderableComponents");
        if (product.entries != null) {
            this.componentsListAdapter.write(writer, product.entries);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override
    public BannerListResponse read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        // For example, {"renderableComponents":[...],"title":"x"} fills entries from the array and
        // skips "title", while {} leaves entries as the new instance has it.
        reader.beginObject();
        BannerListResponse bannerListResponse = new BannerListResponse();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "renderableComponents":
                    // If the key repeats, the list read last replaces the earlier one.
                    bannerListResponse.entries = this.componentsListAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return bannerListResponse;
    }
}
