/*
 * Converts CartSummary to and from a flat JSON object with seven fixed members. Reading hands each
 * known member to CommonAdapters.NumberAdapter together with the field's current value on a
 * freshly constructed CartSummary, and skips unknown members. Writing always emits all seven names
 * in a fixed order through JsonWriter.value. No member is required in either direction.
 */
package com.flipkart.rome.datatypes.response.tracking;

import adapters.CommonAdapters;
import tracking.CartSummary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CartSummaryAdapter extends TypeAdapter<CartSummary> {
    static {
        TypeToken.get(CartSummary.class);
    }

    /**
     * The Gson context is not used.
     */
    public CartSummaryAdapter(Gson context) {
    }

    @Override
    public CartSummary read(JsonReader jsonReader) throws IOException {
        // JSON null yields a null CartSummary. A non-object value is skipped whole and also yields
        // null.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        CartSummary cartSummary = new CartSummary();
        // A member missing from the input leaves its field at whatever value new CartSummary()
        // gave it. A duplicate member overwrites the earlier value.
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            switch (fieldName) {
                case "itemCount":
                    // NumberAdapter receives the reader plus the field's current value, and its
                    // result replaces the field. Every numeric member below follows this same
                    // pattern.
                    cartSummary.itemCount = CommonAdapters.NumberAdapter.read(jsonReader, cartSummary.itemCount);
                    break;
                case "productCount":
                    cartSummary.productCount = CommonAdapters.NumberAdapter.read(jsonReader, cartSummary.productCount);
                    break;
                case "notServiceableProductCount":
                    cartSummary.notServiceableProductCount = CommonAdapters.NumberAdapter.read(jsonReader, cartSummary.notServiceableProductCount);
                    break;
                case "itemTotalCost":
                    cartSummary.itemTotalCost = CommonAdapters.NumberAdapter.read(jsonReader, cartSummary.itemTotalCost);
                    break;
                case "totalShippingFee":
                    cartSummary.totalShippingFee = CommonAdapters.NumberAdapter.read(jsonReader, cartSummary.totalShippingFee);
                    break;
                case "oosItemCount":
                    cartSummary.oosItemCount = CommonAdapters.NumberAdapter.read(jsonReader, cartSummary.oosItemCount);
                    break;
                case "totalCost":
                    cartSummary.totalCost = CommonAdapters.NumberAdapter.read(jsonReader, cartSummary.totalCost);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        return cartSummary;
    }

    @Override
    public void write(JsonWriter jsonWriter, CartSummary cartSummary) throws IOException {
        if (cartSummary == null) {
            jsonWriter.nullValue();
            return;
        }

        // No field is checked or omitted here. All seven names appear in every output object in
        // this order, whatever values the fields hold.
        jsonWriter.beginObject();
        jsonWriter.name("itemCount");
        jsonWriter.value(cartSummary.itemCount);
        jsonWriter.name("productCount");
        jsonWriter.value(cartSummary.productCount);
        jsonWriter.name("notServiceableProductCount");
        jsonWriter.value(cartSummary.notServiceableProductCount);
        jsonWriter.name("itemTotalCost");
        jsonWriter.value(cartSummary.itemTotalCost);
        jsonWriter.name("totalShippingFee");
        jsonWriter.value(cartSummary.totalShippingFee);
        jsonWriter.name("oosItemCount");
        jsonWriter.value(cartSummary.oosItemCount);
        jsonWriter.name("totalCost");
        jsonWriter.value(cartSummary.totalCost);
        jsonWriter.endObject();
    }
}
