/*
 * Maps ListPageData to and from a JSON object with two keys. The type key is stored in the type
 * field, and offerSummaries is stored in entries as a list of CartItem. The constructor asks Gson
 * for the adapter registered under OfferSummaryTypeAdapter.TYPE_TOKEN and wraps it in a list
 * adapter that read and write share. Reading tolerates unknown keys and a missing offerSummaries
 * but fails when type is absent or null. Writing always emits both keys, type first.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.summary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.page3.ListPageData;
import app.catalog.CartItem;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo.OfferSummaryTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class OfferSummariesTypeAdapter extends TypeAdapter<ListPageData> {

    private final TypeAdapter<CartItem> offerSummaryAdapter;
    private final TypeAdapter<List<CartItem>> offerSummaryListAdapter;

    public OfferSummariesTypeAdapter(Gson gsonContext) {
        // Because the adapter comes from the Gson instance, each element is handled by whatever
        // adapter that Gson has for the token, including one from a registered factory.
        offerSummaryAdapter = gsonContext.getAdapter(OfferSummaryTypeAdapter.TYPE_TOKEN);
        offerSummaryListAdapter = new CommonAdapters.ListAdapter<>(offerSummaryAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    static {
        TypeToken.get(ListPageData.class);
    }

    @Override
    public ListPageData read(JsonReader jsonReader) throws IOException {
        // A JSON null maps to a null ListPageData; any other non-object value is skipped and also
        // gives null.
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ListPageData _instance = new ListPageData();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "type": {
                        _instance.type = TypeAdapters.STRING.read(jsonReader);
                        continue;
                    }
                    case "offerSummaries": {
                        _instance.entries = offerSummaryListAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // A body such as {"offerSummaries":[]} reaches here with type still null and is
            // rejected after the object has been fully consumed.
            if (_instance.type == null) {
                throw new IOException("type cannot be null");
            }

            return _instance;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ListPageData listPageData) throws IOException {
        if (listPageData == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("type");

            String _type = listPageData.type;
            if (_type != null) {
                TypeAdapters.STRING.write(jsonWriter, _type);
            } else {
                // Throws after the type key has already been written, leaving the output object
                // unfinished.
                throw new IOException("type cannot be null");
            }
            jsonWriter.name("offerSummaries");

            List<CartItem> _offerSummaries = listPageData.entries;
            if (_offerSummaries != null) {
                offerSummaryListAdapter.write(jsonWriter, _offerSummaries);
            } else {
                // A null entries list is written as "offerSummaries": null rather than omitted,
                // unless the writer skips nulls.
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}
