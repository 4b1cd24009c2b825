/*
 * Gson factory that builds an adapter for four productdata types (OfferTag, TagFeature, TagDetails
 * and ProductCardTag) and declines every other type.
 */
package com.flipkart.rome.datatypes.response.common.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // Matching is by identity on the raw class, so subclasses and other types fall through,
        // and each call creates a new adapter.
        Class rawType = type.getRawType();
        if (rawType == productdata.OfferTag.class) {
            return (TypeAdapter<T>) new OfferAdapter(context);
        } else if (rawType == productdata.TagFeature.class) {
            return (TypeAdapter<T>) new TagFeatureAdapter(context);
        } else if (rawType == productdata.TagDetails.class) {
            return (TypeAdapter<T>) new TagDetailsAdapter(context);
        } else if (rawType == productdata.ProductCardTag.class) {
            return (TypeAdapter<T>) new ProductTagAdapter(context);
        }
        // Returning null tells Gson to try the next registered factory.
        return null;
    }

}
