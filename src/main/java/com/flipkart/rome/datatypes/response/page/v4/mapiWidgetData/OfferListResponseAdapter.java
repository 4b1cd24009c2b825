/*
 * Handles OfferListResponse as JSON of the form {"renderableComponents":[...]}, where the array
 * holds wrapped ContentItem values kept in the entries field. The element adapter comes from the
 * Gson instance and is wrapped once in the shared ListAdapter, and both are reused on every call.
 * At the top level, null and non-object input return null, and unknown keys are skipped.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import adapters.CommonAdapters;
import app.model.widget.OfferListResponse;
import app.ui.ContentItem;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class OfferListResponseAdapter extends TypeAdapter<OfferListResponse> {
    public static final TypeToken<OfferListResponse> TYPE_TOKEN = TypeToken.get(OfferListResponse.class);
    private final TypeAdapter<ValueWrapper<ContentItem>> componentsAdapter;
    private final TypeAdapter<List<ValueWrapper<ContentItem>>> componentsListAdapter;

    public OfferListResponseAdapter(Gson context) {
        this.componentsAdapter = context.getAdapter((TypeToken<ValueWrapper<ContentItem>>) TypeToken.getParameterized(ValueWrapper.class, ContentItem.class));
        // The list adapter is built here rather than fetched from Gson, so its array handling
        // comes from CommonAdapters.ListAdapter with the ArrayListFactory.
        this.componentsListAdapter = new CommonAdapters.ListAdapter<>(this.componentsAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter writer, OfferListResponse product) throws IOException {
        if (product == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("renderableComponents");
        // Null entries produce a JSON null for the key rather than an empty array.
        if (product.entries != null) {
            this.componentsListAdapter.write(writer, product.entries);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override
    public OfferListResponse read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        OfferListResponse offerListResponse = new OfferListResponse();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "renderableComponents":
                    offerListResponse.entries = this.componentsListAdapter.read(reader);
                    // A later duplicate key overwrites the list, and a missing key leaves entries
                    // as the new instance has it.
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return offerListResponse;
    }
}
