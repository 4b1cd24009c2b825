/*
 * Converts a ProductPageContext to and from a JSON object with four string identifiers (productId,
 * listingId, offerId, sellerId) and a "filters" object mapping strings to booleans. The filter map
 * adapter is built from Gson's built-in STRING and BOOLEAN adapters when the instance is created,
 * so it does not depend on the Gson argument, which is unused. Reading accepts the keys in any
 * order, while writing emits them in a fixed order.
 */
package com.flipkart.mapi.model.models;

import app.page.model.ProductPageContext;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.Map;

import static com.google.gson.internal.bind.TypeAdapters.STRING;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class ProductOfferTypeAdapter extends TypeAdapter<ProductPageContext> {
    private static final TypeToken objTypeToken = TypeToken.get(ProductPageContext.class);
    /**
     * Keys go through STRING and values through TypeAdapters.BOOLEAN, so {"color":true} under
     * "filters" yields a map with color -> true.
     */
    private final TypeAdapter<Map<String, Boolean>> filterMapAdapter = new GsonAdapters.MapAdapter<>(STRING, TypeAdapters.BOOLEAN, new GsonAdapters.MapFactory<>());

    public ProductOfferTypeAdapter(final Gson context) {
    }

    /**
     * A JSON null gives null. An array, string or other non-object value is skipped and gives
     * null.
     */
    public ProductPageContext read(final JsonReader reader) throws IOException {
        ProductPageContext productPageContext;
        final JsonToken token = reader.peek();
        if (NULL == token) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == token) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        productPageContext = new ProductPageContext();
        while (reader.hasNext()) {
            // Unknown keys are skipped and a repeated key keeps its last value. STRING also
            // accepts a number, so "productId": 123 is stored as "123".
            switch (reader.nextName()) {
                case "filters":
                    productPageContext.filters = filterMapAdapter.read(reader);
                    break;
                case "listingId":
                    productPageContext.listingId = STRING.read(reader);
                    break;
                case "offerId":
                    productPageContext.offerId = STRING.read(reader);
                    break;
                case "productId":
                    productPageContext.productId = STRING.read(reader);
                    break;
                case "sellerId":
                    productPageContext.sellerId = STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return productPageContext;
    }

    /**
     * Writes productId, listingId, offerId, sellerId and then filters. Each null field becomes an
     * explicit JSON null, so all five keys appear for any non-null context.
     */
    public void write(final JsonWriter writer, final ProductPageContext productPageContext) throws IOException {
        if (null == productPageContext) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("productId");
        if (null != productPageContext.productId) {
            STRING.write(writer, productPageContext.productId);
        } else {
            writer.nullValue();
        }
        writer.name("listingId");
        if (null != productPageContext.listingId) {
            STRING.write(writer, productPageContext.listingId);
        } else {
            writer.nullValue();
        }
        writer.name("offerId");
        if (null != productPageContext.offerId) {
            STRING.write(writer, productPageContext.offerId);
        } else {
            writer.nullValue();
        }
        writer.name("sellerId");
        if (null != productPageContext.sellerId) {
            STRING.write(writer, productPageContext.sellerId);
        } else {
            writer.nullValue();
        }
        writer.name("filters");
        if (null != productPageContext.filters) {
            filterMapAdapter.write(writer, productPageContext.filters);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
