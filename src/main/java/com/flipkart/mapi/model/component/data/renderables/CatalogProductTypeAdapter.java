/*
 * Converts ProductCatalog between JSON and objects by hand. It holds a map of ProductCardData
 * keyed by string and a raw JsonObject. The constructor fetches the ProductCardData adapter from
 * Gson and wraps it in a string-keyed map adapter; read and write use that adapter for the
 * "products" key. jsonData is read and written through CommonAdapters.JSON_OBJECT.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class CatalogProductTypeAdapter extends TypeAdapter<ProductCatalog> {
    // The type token is created but not kept.
    static {
        TypeToken.get(ProductCatalog.class);
    }

    private final TypeAdapter<Map<String, ProductCardData>> productMapAdapter;

    private final TypeAdapter<ProductCardData> productAdapter;

    public CatalogProductTypeAdapter(final Gson gson) {
        this.productAdapter = gson.getAdapter(ProductCardDataAdapter.TYPE_TOKEN);
        // Must be assigned after productAdapter, because the map adapter is built from it and uses
        // it for every map value.
        this.productMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.productAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public ProductCatalog read(final JsonReader jsonReader) throws IOException {
        // A null token gives null. Any other non-object token is skipped and also gives null.
        final JsonToken nextJsonToken = jsonReader.peek();
        if (JsonToken.NULL == nextJsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextJsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ProductCatalog instance = new ProductCatalog();
        while (jsonReader.hasNext()) {
            final String _name = jsonReader.nextName();
            // Key order does not matter and unknown keys are skipped. For example,
            // {"products":{"a":{...}}} gives a one-entry map with key "a", and jsonData stays
            // null.
            switch (_name) {
                case "products": {
                    instance.products = this.productMapAdapter.read(jsonReader);

                    break;
                }
                case "jsonData": {
                    instance.jsonData = CommonAdapters.JSON_OBJECT.read(jsonReader);

                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        jsonReader.endObject();
        return instance;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final ProductCatalog object) throws IOException {
        if (null == object) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Both keys are always written, with JSON null for a null field, in the same order as
        // read's cases.
        jsonWriter.name("products");
        if (null != object.products) {
            this.productMapAdapter.write(jsonWriter, object.products);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("jsonData");
        if (null != object.jsonData) {
            CommonAdapters.JSON_OBJECT.write(jsonWriter, object.jsonData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
