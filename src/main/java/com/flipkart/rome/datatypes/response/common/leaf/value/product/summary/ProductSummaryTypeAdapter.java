/*
 * Maps PageBase to and from a JSON object with seven keys: type, title into name, subTitle into
 * subtitle, offerGroupType into id, newTitle into sidebar, moreOffers into header and viewAll into
 * pageResponse. The constructor gets two nested adapters from the Gson instance. One is for
 * ProductListWidget and is shared by newTitle and moreOffers; the other is for
 * ValueWrapper<ButtonData>. The key set matches ProductSummaryGroupTypeAdapter except that there
 * is no offerSummaries key, so such a key in the input is skipped. Reading requires type to end up
 * non-null, and writing refuses a null type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.summary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.ui.ButtonData;
import app.product.model.ProductListWidget;
import app.model.page3.PageBase;

import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.DataWrapperTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductSummaryTypeAdapter extends TypeAdapter<PageBase> {

    private final TypeAdapter<ProductListWidget> infoAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData>> viewAllAdapter;

    /**
     * Both adapters come from the Gson instance, so how they behave depends on what that Gson has
     * registered for these types.
     */
    public ProductSummaryTypeAdapter(Gson gsonContext) {
        // The parameterized token makes the lookup target ValueWrapper<ButtonData> rather than raw
        // ValueWrapper.
        TypeToken _viewAllType = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        infoAdapter = gsonContext.getAdapter(DataWrapperTypeAdapter.dataWrapperType);
        viewAllAdapter = gsonContext.getAdapter(_viewAllType);
    }

    static {
        TypeToken.get(PageBase.class);
    }

    @Override
    public PageBase read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            PageBase _instance = new PageBase();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "type": {
                        _instance.type = TypeAdapters.STRING.read(jsonReader);
                        continue;
                    }
                    case "title": {
                        _instance.name = TypeAdapters.STRING.read(jsonReader);
                        continue;
                    }
                    case "newTitle": {
                        // newTitle fills sidebar, while moreOffers below fills header; both go
                        // through the same infoAdapter.
                        _instance.sidebar = infoAdapter.read(jsonReader);
                        continue;
                    }
                    case "subTitle": {
                        _instance.subtitle = TypeAdapters.STRING.read(jsonReader);
                        continue;
                    }
                    case "offerGroupType": {
                        _instance.id = TypeAdapters.STRING.read(jsonReader);
                        continue;
                    }
                    case "moreOffers": {
                        _instance.header = infoAdapter.read(jsonReader);
                        continue;
                    }
                    case "viewAll": {
                        _instance.pageResponse = viewAllAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // Unknown keys, including offerSummaries, are consumed and dropped.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // This runs after endObject, so the whole object is consumed even when it is then
            // rejected. A missing type key and "type":null fail alike.
            if (_instance.type == null) {
                throw new IOException("type cannot be null");
            }
            return _instance;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, PageBase productSummary) throws IOException {
        if (productSummary == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            String _type = productSummary.type;
            if (_type != null) {
                TypeAdapters.STRING.write(jsonWriter, _type);
            } else {
                // The type key is already written when this throws, so the writer is left inside
                // an open object.
                throw new IOException("type cannot be null");
            }

            jsonWriter.name("offerGroupType");
            String _offerGroupType = productSummary.id;
            if (_offerGroupType != null) {
                TypeAdapters.STRING.write(jsonWriter, _offerGroupType);
            } else {
                jsonWriter.nullValue();
            }

            jsonWriter.name("title");
            String _title = productSummary.name;
            if (_title != null) {
                TypeAdapters.STRING.write(jsonWriter, _title);
            } else {
                jsonWriter.nullValue();
            }

            jsonWriter.name("subTitle");
            String _subTitle = productSummary.subtitle;
            if (_subTitle != null) {
                TypeAdapters.STRING.write(jsonWriter, _subTitle);
            } else {
                jsonWriter.nullValue();
            }

            // header goes out as moreOffers before sidebar goes out as newTitle, the reverse of
            // their order in the read switch.
            jsonWriter.name("moreOffers");
            ProductListWidget _marketingWidget = productSummary.header;
            if (_marketingWidget != null) {
                infoAdapter.write(jsonWriter, _marketingWidget);
            } else {
                jsonWriter.nullValue();
            }

            jsonWriter.name("newTitle");
            ProductListWidget _marketinWidget2 = productSummary.sidebar;
            if (_marketinWidget2 != null) {
                infoAdapter.write(jsonWriter, _marketinWidget2);
            } else {
                jsonWriter.nullValue();
            }

            jsonWriter.name("viewAll");
            ValueWrapper<ButtonData> _viewAll = productSummary.pageResponse;
            if (_viewAll != null) {
                viewAllAdapter.write(jsonWriter, _viewAll);
            } else {
                // A null pageResponse is written as "viewAll": null, which keeps the key present
                // unless the writer drops nulls.
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}
