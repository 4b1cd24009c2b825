/*
 * Converts PageMeta, the cart summary, to and from JSON. The constructor builds a
 * string-to-Integer map adapter for "recommendationMap". It also asks Gson for adapters for
 * MoreOffersInfo, through OfferProgressTypeAdapter's token, and for Set<String>. Several keys map
 * to fields with other names, for example "eventList" to selectedIds, "itemsWithD2rCount" to
 * maxItems and "sflItemCount" to position. "recommendationMap" and "eventList" are required when
 * reading and when writing, and every other field is optional.
 */
package com.flipkart.rome.datatypes.response.cart;

import adapters.CommonAdapters;
import adapters.CommonAdapters.IntegerAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import adapters.CommonAdapters.NumberAdapter2;

import app.page.model.MoreOffersInfo;
import app.page.model.PageMeta;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class CartSummaryAdapter extends TypeAdapter<PageMeta> {
    public static final TypeToken<PageMeta> typeToken = TypeToken.get(PageMeta.class);

    private final TypeAdapter<Map<String, Integer>> recommendationMapAdapter;
    private final TypeAdapter<MoreOffersInfo> moreOffersInfoAdapter;
    private final TypeAdapter<Set<String>> eventListAdapter;

    public CartSummaryAdapter(Gson ctx) {
        // A parameterized token keeps the String element type, so the lookup below returns an
        // adapter for a set of strings.
        TypeToken setOfStrings = TypeToken.getParameterized(Set.class, String.class);
        this.recommendationMapAdapter = new MapAdapter<>(TypeAdapters.STRING, CommonAdapters.INTEGER, new MapConstructor<>());
        // This is resolved through ctx, so the adapter for MoreOffersInfo depends on the
        // registered factories. When StagFactory is registered, it supplies
        // OfferProgressTypeAdapter.
        this.moreOffersInfoAdapter = ctx.getAdapter(OfferProgressTypeAdapter.typeToken);
        this.eventListAdapter = ctx.getAdapter(setOfStrings);
    }

    /**
     * A JSON null gives null, and any other non-object value is skipped and gives null. Unknown
     * keys are skipped, and a repeated key overwrites the earlier result.
     */
    public PageMeta read(final JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PageMeta d = new PageMeta();
        for (; in.hasNext(); ) {
            String label = in.nextName();
            switch (label) {
                case "pincode":
                    d.pincode = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                case "addressId":
                    d.addressId = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                // Money amounts and coin counts go through NumberAdapter2 with the field's current
                // value passed in. Nullable Integer fields use IntegerAdapter.read.
                case "totalCost":
                    d.totalCost = NumberAdapter2.read(in, d.totalCost);
                    break;
                case "totalAmountSaved":
                    d.totalAmountSaved = NumberAdapter2.read(in, d.totalAmountSaved);
                    break;
                case "totalShippingCost":
                    d.totalShippingCost = NumberAdapter2.read(in, d.totalShippingCost);
                    break;
                case "coinBalance":
                    d.coinBalance = NumberAdapter2.read(in, d.coinBalance);
                    break;
                case "coinPriceListingCount":
                    d.coinPriceListingCount = NumberAdapter2.read(in, d.coinPriceListingCount);
                    break;
                case "originalDeliveryCharges":
                    d.originalDeliveryCharges = IntegerAdapter.read(in);
                    break;
                // Each map value is decoded by CommonAdapters.INTEGER.
                case "recommendationMap":
                    d.counters = recommendationMapAdapter.read(in);
                    break;
                case "moreOffersInfo":
                    d.meta = moreOffersInfoAdapter.read(in);
                    break;
                // The JSON array becomes a Set, so duplicate strings collapse. For example,
                // ["a","a","b"] yields a set of two entries.
                case "eventList":
                    d.selectedIds = eventListAdapter.read(in);
                    break;
                // These four keys fill maxItems, version, title and position. write uses the same
                // pairing.
                case "itemsWithD2rCount":
                    d.maxItems = IntegerAdapter.read(in);
                    break;
                case "itemsWithOffersAvailableCount":
                    d.version = IntegerAdapter.read(in);
                    break;
                case "bottomBarSubPriceDescription":
                    d.title = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                case "sflItemCount":
                    d.position = IntegerAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Only null is rejected. An empty map {} or an empty array [] passes, but an object that
        // lacks "recommendationMap" fails with that message even when "eventList" is present.
        if (d.counters == null) {
            throw new IOException("recommendationMap cannot be null");
        }
        if (d.selectedIds == null) {
            throw new IOException("eventList cannot be null");
        }
        return d;
    }

    /**
     * A null PageMeta is written as JSON null. Otherwise all keys are written in a fixed order,
     * and absent optional values become explicit nulls.
     */
    public void write(final JsonWriter out, final PageMeta src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("pincode");
        if (src.pincode != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, src.pincode);
        } else {
            out.nullValue();
        }

        out.name("addressId");
        if (src.addressId != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, src.addressId);
        } else {
            out.nullValue();
        }

        out.name("totalCost");
        out.value(src.totalCost);
        out.name("totalAmountSaved");
        out.value(src.totalAmountSaved);
        out.name("totalShippingCost");
        out.value(src.totalShippingCost);
        out.name("coinBalance");
        out.value(src.coinBalance);
        out.name("coinPriceListingCount");
        out.value(src.coinPriceListingCount);
        out.name("originalDeliveryCharges");
        if (src.originalDeliveryCharges != null) {
            IntegerAdapter.write(out, src.originalDeliveryCharges);
        } else {
            out.nullValue();
        }

        out.name("recommendationMap");
        // This required check and the one for "eventList" throw after the name is written, which
        // leaves the writer mid-object.
        if (src.counters == null) {
            throw new IOException("recommendationMap cannot be null");
        }
        recommendationMapAdapter.write(out, src.counters);
        out.name("moreOffersInfo");
        if (src.meta != null) {
            moreOffersInfoAdapter.write(out, src.meta);
        } else {
            out.nullValue();
        }

        out.name("eventList");
        if (src.selectedIds == null) {
            throw new IOException("eventList cannot be null");
        }
        // The set is written by the adapter Gson supplied, as a JSON array in the set's iteration
        // order.
        eventListAdapter.write(out, src.selectedIds);
        out.name("itemsWithD2rCount");
        if (src.maxItems != null) {
            IntegerAdapter.write(out, src.maxItems);
        } else {
            out.nullValue();
        }

        out.name("itemsWithOffersAvailableCount");
        if (src.version != null) {
            IntegerAdapter.write(out, src.version);
        } else {
            out.nullValue();
        }

        out.name("bottomBarSubPriceDescription");
        if (src.title != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, src.title);
        } else {
            out.nullValue();
        }

        out.name("sflItemCount");
        if (src.position != null) {
            IntegerAdapter.write(out, src.position);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
