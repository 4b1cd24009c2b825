/*
 * Converts a cart summary between its Java object and a JSON object for Gson, field by field. read
 * walks the keys of one object in whatever order they arrive, fills a new CartSummary and skips
 * any key it does not recognise. For a non-null value, write emits all thirteen keys in one fixed
 * order. Counts and costs go through the shared number helper, two optional counts go through the
 * boxed Integer helper, and the store ids go through one list adapter built once per adapter
 * instance.
 */
package com.flipkart.rome.datatypes.response.transact;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import cart.CartSummary;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class CartSummaryAdapter extends TypeAdapter<CartSummary> {

    static {
        TypeToken.get(CartSummary.class);
    }

    /**
     * Reads and writes the storeIdList array using Gson's built-in string adapter for each element
     * and the shared list factory for the container. It needs no Gson lookup, so it is built at
     * field initialisation, and one instance serves every read and write of this adapter.
     */
    private final TypeAdapter<List<String>> storeIdListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());

    public CartSummaryAdapter(Gson gsonContext) {
    }

    @Override
    public CartSummary read(JsonReader in) throws IOException {
        JsonToken jsonToken;
        // A JSON null yields a null CartSummary and consumes the null token, so the reader is
        // positioned on the next value.
        if (JsonToken.NULL == (jsonToken = in.peek())) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            // Any other non-object value, for example the number 5 or an array, is skipped whole
            // and read as null instead of throwing.
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Fields start from whatever CartSummary's constructor sets, and keys absent from the JSON
        // leave those values untouched.
        CartSummary request = new CartSummary();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "itemCount":
                    // The number helper is given the field's current value along with the reader,
                    // and its result replaces the field. If a key appears twice, the last
                    // occurrence wins because each case simply overwrites the field.
                    request.itemCount = CommonAdapters.PrimitiveNumberAdapter.read(in, request.itemCount);
                    break;
                case "productCount":
                    request.productCount = CommonAdapters.PrimitiveNumberAdapter.read(in, request.productCount);
                    break;
                case "notServiceableProductCount":
                    request.notServiceableProductCount = CommonAdapters.PrimitiveNumberAdapter.read(in, request.notServiceableProductCount);
                    break;
                case "itemTotalCost":
                    request.itemTotalCost = CommonAdapters.PrimitiveNumberAdapter.read(in, request.itemTotalCost);
                    break;
                case "totalShippingFee":
                    request.totalShippingFee = CommonAdapters.PrimitiveNumberAdapter.read(in, request.totalShippingFee);
                    break;
                case "faItemCount":
                    request.faItemCount = CommonAdapters.PrimitiveNumberAdapter.read(in, request.faItemCount);
                    break;
                case "faItemTotalCost":
                    request.faItemTotalCost = CommonAdapters.PrimitiveNumberAdapter.read(in, request.faItemTotalCost);
                    break;
                case "faTotalShippingFee":
                    request.faTotalShippingFee = CommonAdapters.PrimitiveNumberAdapter.read(in, request.faTotalShippingFee);
                    break;
                case "oosItemCount":
                    request.oosItemCount = CommonAdapters.PrimitiveNumberAdapter.read(in, request.oosItemCount);
                    break;
                case "freebieItemCount":
                    request.freebieItemCount = CommonAdapters.PrimitiveNumberAdapter.read(in, request.freebieItemCount);
                    break;
                case "specialPriceItemsCount":
                    // These two counts are boxed Integers read through the Integer helper, which,
                    // unlike the number helper above, takes no current value.
                    request.specialPriceItemsCount = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "brandWarrantyItemsCount":
                    request.brandWarrantyItemsCount = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "storeIdList":
                    request.storeIdList = this.storeIdListAdapter.read(in);
                    break;
                default:
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so payloads with extra fields still parse.
                    in.skipValue();
            }
        }

        // Every key was consumed by one of the cases above, so closing here returns the reader to
        // the enclosing level.
        in.endObject();
        return request;
    }

    @Override
    public void write(JsonWriter out, CartSummary value) throws IOException {
        // A null summary is written as JSON null, the same shape that read turns back into null.
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys are written in a fixed order regardless of the order they were read in, and fields
        // absent on input are still written with their current values.
        out.beginObject();
        out.name("itemCount");
        // These ten fields go straight to out.value with no null branch, while the two Integer
        // counts and the list below check for null and write an explicit JSON null.
        out.value(value.itemCount);
        out.name("productCount");
        out.value(value.productCount);
        out.name("notServiceableProductCount");
        out.value(value.notServiceableProductCount);
        out.name("itemTotalCost");
        out.value(value.itemTotalCost);
        out.name("totalShippingFee");
        out.value(value.totalShippingFee);
        out.name("faItemCount");
        out.value(value.faItemCount);
        out.name("faItemTotalCost");
        out.value(value.faItemTotalCost);
        out.name("faTotalShippingFee");
        out.value(value.faTotalShippingFee);
        out.name("oosItemCount");
        out.value(value.oosItemCount);
        out.name("freebieItemCount");
        out.value(value.freebieItemCount);
        out.name("specialPriceItemsCount");
        // A null count is kept as an explicit null key rather than omitted, so a summary without
        // specialPriceItemsCount writes "specialPriceItemsCount":null.
        Integer specialPriceItemsCountValue = value.specialPriceItemsCount;
        if (specialPriceItemsCountValue != null) {
            CommonAdapters.IntegerAdapter.write(out, specialPriceItemsCountValue);
        } else {
            out.nullValue();
        }
        out.name("brandWarrantyItemsCount");
        Integer brandWarrantyItemsCountValue = value.brandWarrantyItemsCount;
        if (brandWarrantyItemsCountValue != null) {
            CommonAdapters.IntegerAdapter.write(out, brandWarrantyItemsCountValue);
        } else {
            out.nullValue();
        }
        out.name("storeIdList");
        List<String> storeIdListValue = value.storeIdList;
        if (storeIdListValue != null) {
            // Non-null lists go through the same list adapter used by read, so ["a","b"] is
            // written as a two-element string array.
            this.storeIdListAdapter.write(out, storeIdListValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
