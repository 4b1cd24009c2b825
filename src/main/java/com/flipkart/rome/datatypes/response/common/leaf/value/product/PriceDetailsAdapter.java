/*
 * Converts between a JSON price-details object and a ProductPriceInfoData, mapping "minPrice" to
 * price, "type" to type and "details" to offers. The price object is delegated to the adapter Gson
 * resolves for PriceAdapter's token. The details array goes to a list adapter that wraps the
 * adapter for EmiBankAdapter's token. Only type is mandatory; an absent price or offers list stays
 * null on read and is written as JSON null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.metrics.ResultPayload;
import app.product.model.ProductPriceInfoData;
import com.flipkart.rome.datatypes.product.emi.EmiBankAdapter;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PriceAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class PriceDetailsAdapter extends TypeAdapter<ProductPriceInfoData> {
    /**
     * Public so that other adapters can request the ProductPriceInfoData adapter through Gson.
     */
    public static final TypeToken<ProductPriceInfoData> priceTypeToken = TypeToken.get(ProductPriceInfoData.class);
    private final TypeAdapter<Price> priceAdapter;
    private final TypeAdapter<ResultPayload> emiAdapter;
    private final TypeAdapter<List<ResultPayload>> emiListAdapter;

    public PriceDetailsAdapter(Gson context) {
        priceAdapter = context.getAdapter(PriceAdapter.TYPE_TOKEN);
        emiAdapter = context.getAdapter(EmiBankAdapter.TYPE);
        // The list adapter reuses emiAdapter, so every element of "details" is parsed as a
        // ResultPayload.
        emiListAdapter = new CommonAdapters.ListAdapter<>(emiAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ProductPriceInfoData read(JsonReader reader) throws IOException {
        JsonToken next = reader.peek();
        if (JsonToken.NULL == next) {
            reader.nextNull();
            return null;
        }
        // A non-object value is skipped whole and read as null instead of failing the outer parse.
        if (JsonToken.BEGIN_OBJECT != next) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductPriceInfoData result = new ProductPriceInfoData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "minPrice": {
                    result.price = priceAdapter.read(reader);
                    break;
                }
                case "type": {
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "details": {
                    result.offers = emiListAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // A missing "type" fails only after the object has been consumed, even when minPrice and
        // details were read successfully.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductPriceInfoData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // Throws after "type" is written as a name, which leaves the writer mid-object.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.type);
        writer.name("minPrice");
        if (value.price != null) {
            priceAdapter.write(writer, value.price);
        } else {
            writer.nullValue();
        }
        writer.name("details");
        if (value.offers != null) {
            emiListAdapter.write(writer, value.offers);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
