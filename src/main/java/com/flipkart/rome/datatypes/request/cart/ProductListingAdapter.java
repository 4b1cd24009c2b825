/*
 * Maps Location2 to and from the product listing JSON object with the keys productId, listingId
 * and hasBundleOffer. No key is required: absent keys leave the values a fresh Location2 starts
 * with, unknown keys are skipped, and null or non-object input reads as null. CartItemAdapter
 * resolves the Location2 adapter through this class's public typeToken for its
 * parentProductContext entry.
 */
package com.flipkart.rome.datatypes.request.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;

import app.model.account.Location2;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * JSON TypeAdapter for {@link Location2}
 */
public final class ProductListingAdapter extends TypeAdapter<Location2> {
    /**
     * productId fills city, listingId fills country, and hasBundleOffer fills primary.
     */
    public static final String FIELD_PRODUCT_ID = "productId";
    public static final String FIELD_LISTING_ID = "listingId";
    public static final String FIELD_BUNDLE_OFFER = "hasBundleOffer";

    public static final TypeToken<Location2> typeToken = TypeToken.get(Location2.class);

    public ProductListingAdapter(Gson context) {

    }

    @Override
    public Location2 read(final JsonReader in) throws IOException {
        JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if(JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Location2 instance = new Location2();
        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {
                case FIELD_PRODUCT_ID:
                    instance.city = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_LISTING_ID:
                    instance.country = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_BUNDLE_OFFER:
                    // The current value of primary is passed to BooleanAdapter along with the
                    // reader. The helper therefore sees the value a fresh Location2 starts with,
                    // or an earlier entry's result if the key repeats.
                    instance.primary = BooleanAdapter.read(in, instance.primary);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(final JsonWriter out,
                      final Location2 instance)
            throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in the order productId, listingId, hasBundleOffer.
        out.name(FIELD_PRODUCT_ID);
        if (instance.city != null) {
            TypeAdapters.STRING.write(out, instance.city);
        } else {
            out.nullValue();
        }
        out.name(FIELD_LISTING_ID);
        if (instance.country != null) {
            TypeAdapters.STRING.write(out, instance.country);
        } else {
            out.nullValue();
        }

        out.name(FIELD_BUNDLE_OFFER);
        // hasBundleOffer is always written through out.value, without the null branch used for the
        // two strings.
        out.value(instance.primary);

        out.endObject();
    }
}
