/*
 * Maps PageData to and from the cart JSON object. Several JSON keys land in fields with other
 * names, for example "productOmnitureDataList" to items, "offersApplied" to cursor, "coinsApplied"
 * to totalCount and "tracking" to params. The constructor builds its helper adapters once: a
 * string list adapter, a product list adapter that wraps the adapter Gson returns for
 * CartProductAdapter's type token, and a string-to-string map adapter. read walks the object key
 * by key, and write emits every key in a fixed order. Both require the product list to be present.
 */
package com.flipkart.rome.datatypes.response.cart;

import static adapters.CommonAdapters.IntegerAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import adapters.CommonAdapters.NumberAdapter2;

import app.page.model.PageData;
import app.page.model.PageExtras;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class CartAdapter extends TypeAdapter<PageData> {
    public static final TypeToken<PageData> typeToken = TypeToken.get(PageData.class);

    /**
     * Handles the "tracking" object, which is read into params and written from it.
     */
    private final TypeAdapter<Map<String, String>> trackingAdapter;
    /**
     * Obtained from ctx, so the adapter actually used depends on the factories registered with
     * this Gson. It is used only as the element adapter of productListAdapter.
     */
    private final TypeAdapter<PageExtras> productAdapter;
    private final TypeAdapter<List<PageExtras>> productListAdapter;
    private final TypeAdapter<List<String>> storeIdListAdapter;

    public CartAdapter(Gson ctx) {
        this.storeIdListAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<>());
        this.productAdapter = ctx.getAdapter(CartProductAdapter.typeToken);
        // Wraps the adapter assigned on the line above, so these two assignments must stay in this
        // order.
        this.productListAdapter = new ListAdapter<>(productAdapter, new ArrayListFactory<>());
        this.trackingAdapter = new MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new MapConstructor<>());
    }

    /**
     * A JSON null gives null. Any other non-object value is skipped and also gives null, so a
     * malformed cart reads as absent rather than failing.
     */
    public PageData read(final JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PageData d = new PageData();
        for (; in.hasNext(); ) {
            String label = in.nextName();
            switch (label) {
                // Most counters and totals go through NumberAdapter2 with the field's current
                // value passed in. The two "...ItemsCount" keys use IntegerAdapter.read, which
                // takes only the reader.
                case "itemCount":
                    d.itemCount = NumberAdapter2.read(in, d.itemCount);
                    break;
                case "productCount":
                    d.productCount = NumberAdapter2.read(in, d.productCount);
                    break;
                case "notServiceableProductCount":
                    d.notServiceableProductCount = NumberAdapter2.read(in, d.notServiceableProductCount);
                    break;
                case "itemTotalCost":
                    d.itemTotalCost = NumberAdapter2.read(in, d.itemTotalCost);
                    break;
                case "totalShippingFee":
                    d.totalShippingFee = NumberAdapter2.read(in, d.totalShippingFee);
                    break;
                case "faItemCount":
                    d.faItemCount = NumberAdapter2.read(in, d.faItemCount);
                    break;
                case "faItemTotalCost":
                    d.faItemTotalCost = NumberAdapter2.read(in, d.faItemTotalCost);
                    break;
                case "faTotalShippingFee":
                    d.faTotalShippingFee = NumberAdapter2.read(in, d.faTotalShippingFee);
                    break;
                case "oosItemCount":
                    d.oosItemCount = NumberAdapter2.read(in, d.oosItemCount);
                    break;
                case "freebieItemCount":
                    d.freebieItemCount = NumberAdapter2.read(in, d.freebieItemCount);
                    break;
                case "specialPriceItemsCount":
                    d.specialPriceItemsCount = IntegerAdapter.read(in);
                    break;
                case "brandWarrantyItemsCount":
                    d.brandWarrantyItemsCount = IntegerAdapter.read(in);
                    break;
                case "storeIdList":
                    d.storeIdList = storeIdListAdapter.read(in);
                    break;
                // "d2rPresent" is stored in hasMore and "d2rValue" in pageIndex. write uses the
                // same pairing, so a round trip keeps each key tied to its field.
                case "d2rPresent":
                    d.hasMore = BooleanAdapter.read(in, d.hasMore);
                    break;
                case "d2rValue":
                    d.pageIndex = NumberAdapter2.read(in, d.pageIndex);
                    break;
                // Each element is decoded by productAdapter. If that adapter is
                // CartProductAdapter, one product missing a required key makes the whole cart read
                // throw.
                case "productOmnitureDataList":
                    d.items = productListAdapter.read(in);
                    break;
                case "offersApplied":
                    d.cursor = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                case "coinsApplied":
                    d.totalCount = NumberAdapter2.read(in, d.totalCount);
                    break;
                case "tracking":
                    d.params = trackingAdapter.read(in);
                    break;
                // Unknown keys are skipped, so extra server fields do not break parsing. Every
                // case assigns its result, so a repeated key replaces the value read earlier.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // items is the only field checked. A missing "productOmnitureDataList" key or an explicit
        // null throws here, after the whole object has been consumed.
        if (d.items == null) {
            throw new IOException("productOmnitureDataList cannot be null");
        }
        return d;
    }

    /**
     * Writes every key in a fixed order even when the value is absent. Nullable reference fields
     * emit an explicit JSON null, and numeric and boolean fields go straight to out.value.
     */
    public void write(final JsonWriter out, final PageData src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("itemCount");
        out.value(src.itemCount);
        out.name("productCount");
        out.value(src.productCount);
        out.name("notServiceableProductCount");
        out.value(src.notServiceableProductCount);
        out.name("itemTotalCost");
        out.value(src.itemTotalCost);
        out.name("totalShippingFee");
        out.value(src.totalShippingFee);
        out.name("faItemCount");
        out.value(src.faItemCount);
        out.name("faItemTotalCost");
        out.value(src.faItemTotalCost);
        out.name("faTotalShippingFee");
        out.value(src.faTotalShippingFee);
        out.name("oosItemCount");
        out.value(src.oosItemCount);
        out.name("freebieItemCount");
        out.value(src.freebieItemCount);
        out.name("specialPriceItemsCount");
        // The Integer is null-checked here so IntegerAdapter.write is only ever handed a value.
        if (src.specialPriceItemsCount != null) {
            IntegerAdapter.write(out, src.specialPriceItemsCount);
        } else {
            out.nullValue();
        }

        out.name("brandWarrantyItemsCount");
        if (src.brandWarrantyItemsCount != null) {
            IntegerAdapter.write(out, src.brandWarrantyItemsCount);
        } else {
            out.nullValue();
        }

        out.name("storeIdList");
        if (src.storeIdList != null) {
            storeIdListAdapter.write(out, src.storeIdList);
        } else {
            out.nullValue();
        }

        out.name("d2rPresent");
        out.value(src.hasMore);
        out.name("d2rValue");
        out.value(src.pageIndex);
        out.name("productOmnitureDataList");
        // The exception comes after the name is written, which leaves the writer mid-object with a
        // dangling name.
        if (src.items == null) {
            throw new IOException("productOmnitureDataList cannot be null");
        }
        productListAdapter.write(out, src.items);
        out.name("offersApplied");
        if (src.cursor != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, src.cursor);
        } else {
            out.nullValue();
        }
        out.name("coinsApplied");
        out.value(src.totalCount);
        out.name("tracking");
        if (src.params != null) {
            trackingAdapter.write(out, src.params);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
