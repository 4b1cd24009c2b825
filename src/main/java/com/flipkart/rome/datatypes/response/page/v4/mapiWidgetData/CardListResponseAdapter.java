/*
 * Converts CardListResponse to and from an object with one key, "renderableComponents", which maps
 * to the entries field as an array of ValueWrapper<ProductExtendedWidget>. The constructor fetches
 * the element adapter from Gson and wraps it in the shared ListAdapter. The list format therefore
 * belongs to CommonAdapters, and the element format to whatever Gson resolves for that wrapper
 * type. Any other key is ignored on read and never written.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import adapters.CommonAdapters;
import app.model.widget.CardListResponse;
import app.product.model.ProductExtendedWidget;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class CardListResponseAdapter extends TypeAdapter<CardListResponse> {
    public static final TypeToken<CardListResponse> TYPE_TOKEN = TypeToken.get(CardListResponse.class);
    private final TypeAdapter<ValueWrapper<ProductExtendedWidget>> componentsAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductExtendedWidget>>> componentsListAdapter;

    public CardListResponseAdapter(Gson context) {
        // The cast is needed because getParameterized returns a wildcard token; the parameterized
        // token makes Gson look up the adapter for ValueWrapper<ProductExtendedWidget>
        // specifically.
        this.componentsAdapter = context.getAdapter((TypeToken<ValueWrapper<ProductExtendedWidget>>) TypeToken.getParameterized(ValueWrapper.class, ProductExtendedWidget.class));
        this.componentsListAdapter = new CommonAdapters.ListAdapter<>(this.componentsAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter writer, CardListResponse product) throws IOException {
        if (product == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("renderableComponents");
        // Null entries are written as JSON null under the key, not as an empty array.
        if (product.entries != null) {
            this.componentsListAdapter.write(writer, product.entries);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override
    public CardListResponse read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // Input such as [] or "text" at this position is consumed and read as null, leaving the
        // reader after it.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        CardListResponse cardListResponse = new CardListResponse();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "renderableComponents":
                    // A repeated key lets the last array win; a missing key leaves entries as the
                    // new instance has it.
                    cardListResponse.entries = this.componentsListAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return cardListResponse;
    }
}
