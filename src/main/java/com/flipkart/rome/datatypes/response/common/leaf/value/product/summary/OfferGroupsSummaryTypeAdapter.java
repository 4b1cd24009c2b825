/*
 * Maps PageData to and from a JSON object whose keys differ from the field names: type to type,
 * offerGroups to items, primaryTag to title, primaryTitle to subtitle and primarySaleTag to
 * footer. The constructor gets the offer group element adapter from the Gson instance and wraps it
 * in a list adapter, which both read and write use for the offerGroups array. Reading fills a new
 * PageData key by key and rejects the result if type ends up null. Writing emits all five keys in
 * a fixed order and refuses a PageData whose type is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.summary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.page3.PageData;
import app.product.model.ProductComponentGroup;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.OfferGroupTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class OfferGroupsSummaryTypeAdapter extends TypeAdapter<PageData> {

    /**
     * Element adapter that Gson supplies for OfferGroupTypeAdapter.TYPE_TOKEN; here it serves only
     * to build the list adapter below.
     */
    private final TypeAdapter<ProductComponentGroup> offerGroupAdapter;
    /**
     * List adapter that reads and writes the offerGroups array, built once per instance from the
     * element adapter and an ArrayListFactory.
     */
    private final TypeAdapter<List<ProductComponentGroup>> offerGroupListAdapter;

    public OfferGroupsSummaryTypeAdapter(Gson gsonContext) {
        offerGroupAdapter = gsonContext.getAdapter(OfferGroupTypeAdapter.TYPE_TOKEN);
        offerGroupListAdapter = new CommonAdapters.ListAdapter<>(offerGroupAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    static {
        TypeToken.get(PageData.class);
    }

    @Override
    public PageData read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            // A value that is neither null nor an object, such as "x" or 5, is consumed and read
            // as null rather than raising an error.
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            PageData _instance = new PageData();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "type": {
                        // A repeated key overwrites the earlier value, so {"type":"a","type":"b"}
                        // leaves type as b.
                        _instance.type = TypeAdapters.STRING.read(jsonReader);
                        continue;
                    }
                    case "offerGroups": {
                        _instance.items = offerGroupListAdapter.read(jsonReader);
                        continue;
                    }
                    case "primaryTag": {
                        _instance.title = TypeAdapters.STRING.read(jsonReader);
                        continue;
                    }
                    case "primaryTitle": {
                        _instance.subtitle = TypeAdapters.STRING.read(jsonReader);
                        continue;
                    }
                    case "primarySaleTag": {
                        _instance.footer = TypeAdapters.STRING.read(jsonReader);
                        continue;
                    }
                    default: {
                        // Unknown keys are consumed so the loop stays aligned on the next name.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Checked only after the whole object is consumed, so both {"primaryTag":"x"} and an
            // explicit "type":null fail here.
            if (_instance.type == null) {
                throw new IOException("type cannot be null");
            }
            return _instance;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, PageData extendedPageData) throws IOException {
        if (extendedPageData == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            // The type name is written before the null check, so a null type throws with the
            // object already opened on the writer.
            jsonWriter.name("type");

            String _type = extendedPageData.type;
            if (_type != null) {
                TypeAdapters.STRING.write(jsonWriter, _type);
            } else {
                throw new IOException("type cannot be null");
            }
            jsonWriter.name("offerGroups");

            List<ProductComponentGroup> _items = extendedPageData.items;
            if (_items != null) {
                offerGroupListAdapter.write(jsonWriter, _items);
            } else {
                // Absent optional fields are written as explicit JSON nulls, so every key appears
                // in the output unless the writer is set not to serialize nulls.
                jsonWriter.nullValue();
            }
            jsonWriter.name("primaryTag");
            String _title = extendedPageData.title;
            if (_title != null) {
                TypeAdapters.STRING.write(jsonWriter, _title);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("primaryTitle");
            String _subtitle = extendedPageData.subtitle;
            if (_subtitle != null) {
                TypeAdapters.STRING.write(jsonWriter, _subtitle);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("primarySaleTag");
            String _footer = extendedPageData.footer;
            if (_footer != null) {
                TypeAdapters.STRING.write(jsonWriter, _footer);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}
