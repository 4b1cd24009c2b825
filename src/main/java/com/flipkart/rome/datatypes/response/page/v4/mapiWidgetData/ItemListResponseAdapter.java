/*
 * Turns ItemListResponse into JSON and back using only its entries list. Each list element is
 * handled by the adapter Gson resolves for ValueWrapper<ItemComponent>, fetched once when this
 * adapter is built. At the top level, input that is neither an object nor null raises no error: it
 * is skipped and read as null.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import adapters.CommonAdapters;
import app.model.widget.ItemListResponse;
import app.ui.ItemComponent;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Serializes ItemListResponse as an object whose only key is "renderableComponents", an array of
 * wrapped ItemComponent values.
 */
public final class ItemListResponseAdapter extends TypeAdapter<ItemListResponse> {
    public static final TypeToken<ItemListResponse> TYPE_TOKEN = TypeToken.get(ItemListResponse.class);
    private final TypeAdapter<ValueWrapper<ItemComponent>> componentsAdapter;
    private final TypeAdapter<List<ValueWrapper<ItemComponent>>> componentsListAdapter;

    public ItemListResponseAdapter(Gson context) {
        // The unchecked cast turns the wildcard token from getParameterized into the exact generic
        // type the field declares.
        this.componentsAdapter = context.getAdapter((TypeToken<ValueWrapper<ItemComponent>>) TypeToken.getParameterized(ValueWrapper.class, ItemComponent.class));
        // Elements go through the adapter the Gson instance holds for ValueWrapper<ItemComponent>.
        // The list adapter only adds the array layer around it.
        this.componentsListAdapter = new CommonAdapters.ListAdapter<>(this.componentsAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter writer, ItemListResponse product) throws IOException {
        if (product == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("renderableComponents");
        // A null list is emitted as JSON null, which a writer that drops nulls omits along with
        // its key, giving {}.
        if (product.entries != null) {
            this.componentsListAdapter.write(writer, product.entries);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override
    public ItemListResponse read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // For input like 42 or [1,2] the value is skipped and null is returned, so callers get no
        // error for the wrong shape.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ItemListResponse itemListResponse = new ItemListResponse();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                // Only this key is stored; if it repeats the last array wins, and any other key,
                // such as "header", is skipped.
                case "renderableComponents":
                    itemListResponse.entries = this.componentsListAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return itemListResponse;
    }
}
