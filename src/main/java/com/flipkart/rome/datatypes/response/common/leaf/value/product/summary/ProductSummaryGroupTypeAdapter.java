/*
 * Maps ExtendedPageData to and from a JSON object with eight keys. Most are renamed: title to
 * name, subTitle to subtitle, offerGroupType to id, newTitle to sidebar, moreOffers to header,
 * viewAll to pageResponse and offerSummaries to extraEntries, while type stays as is. The
 * constructor gets three nested adapters from the Gson instance and builds a list adapter over the
 * offer summary one. A single ProductListWidget adapter serves both newTitle and moreOffers.
 * Reading accepts keys in any order, skips unknown ones and then requires type to be non-null.
 * Writing emits all eight keys in a fixed order that differs from the read switch, and it also
 * requires type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.summary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.ui.ButtonData;
import app.product.model.ProductListWidget;
import app.catalog.CartItem;
import app.model.page3.ExtendedPageData;

import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.DataWrapperTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo.OfferSummaryTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ProductSummaryGroupTypeAdapter extends TypeAdapter<ExtendedPageData> {

    /**
     * Adapter for ProductListWidget, taken from DataWrapperTypeAdapter.dataWrapperType; it is used
     * for both the header and the sidebar field.
     */
    private final TypeAdapter<ProductListWidget> infoAdapter;
    /**
     * Adapter for ValueWrapper<ButtonData>, looked up with the parameterized token built in the
     * constructor.
     */
    private final TypeAdapter<ValueWrapper<ButtonData>> viewAllAdapter;
    private final TypeAdapter<CartItem> offerSummaryAdapter;
    private final TypeAdapter<List<CartItem>> offerSummaryListAdapter;

    public ProductSummaryGroupTypeAdapter(Gson gsonContext) {
        // getParameterized builds the full ValueWrapper<ButtonData> type, so Gson looks up an
        // adapter for that generic type rather than for bare ValueWrapper.
        TypeToken _viewAllType = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        infoAdapter = gsonContext.getAdapter(DataWrapperTypeAdapter.dataWrapperType);
        viewAllAdapter = gsonContext.getAdapter(_viewAllType);
        offerSummaryAdapter = gsonContext.getAdapter(OfferSummaryTypeAdapter.TYPE_TOKEN);
        // The element adapter is resolved first because the list adapter is built from it.
        offerSummaryListAdapter = new CommonAdapters.ListAdapter<>(offerSummaryAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    /**
     * Public token for ExtendedPageData, built once when the class loads.
     */
    public static final TypeToken<ExtendedPageData> typeToken = TypeToken.get(ExtendedPageData.class);
    @Override
    public ExtendedPageData read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ExtendedPageData _instance = new ExtendedPageData();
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
                    // newTitle and moreOffers both go through infoAdapter but land in different
                    // fields: newTitle fills sidebar and moreOffers fills header.
                    case "newTitle": {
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
                    case "offerSummaries": {
                        _instance.extraEntries = offerSummaryListAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // For {"title":"t","offerSummaries":[]}, the other fields may be set, yet the missing
            // type still makes this throw.
            if (_instance.type == null) {
                throw new IOException("type cannot be null");
            }
            return _instance;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ExtendedPageData productSummaryGroup) throws IOException {
        if (productSummaryGroup == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("type");

            String _type = productSummaryGroup.type;
            if (_type != null) {
                TypeAdapters.STRING.write(jsonWriter, _type);
            } else {
                throw new IOException("type cannot be null");
            }
            // The output order is type, offerGroupType, title, subTitle, moreOffers, newTitle,
            // viewAll, offerSummaries. The read method above matches keys by name, so it accepts
            // this order or any other.
            jsonWriter.name("offerGroupType");

            String _offer_group_type = productSummaryGroup.id;
            if (_offer_group_type != null) {
                TypeAdapters.STRING.write(jsonWriter, _offer_group_type);
            } else {
                jsonWriter.nullValue();
            }

            jsonWriter.name("title");
            String _title = productSummaryGroup.name;
            if (_title != null) {
                TypeAdapters.STRING.write(jsonWriter, _title);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("subTitle");

            String _subtitle = productSummaryGroup.subtitle;
            if (_subtitle != null) {
                TypeAdapters.STRING.write(jsonWriter, _subtitle);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("moreOffers");

            // header is written under moreOffers and sidebar under newTitle, the same mapping that
            // read uses.
            ProductListWidget _infoWidget = productSummaryGroup.header;
            if (_infoWidget != null) {
                infoAdapter.write(jsonWriter, _infoWidget);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("newTitle");

            ProductListWidget _marketingWidget = productSummaryGroup.sidebar;
            if (_marketingWidget != null) {
                infoAdapter.write(jsonWriter, _marketingWidget);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("viewAll");

            ValueWrapper<ButtonData> _viewAll = productSummaryGroup.pageResponse;
            if (_viewAll != null) {
                viewAllAdapter.write(jsonWriter, _viewAll);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("offerSummaries");

            List<CartItem> _offerSummaries = productSummaryGroup.extraEntries;
            if (_offerSummaries != null) {
                offerSummaryListAdapter.write(jsonWriter, _offerSummaries);
            } else {
                // Each null field becomes an explicit JSON null, so the output carries every key
                // unless the writer is set to drop nulls.
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}
