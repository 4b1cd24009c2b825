/*
 * Picks a hand-written adapter for a fixed set of model classes when Gson asks for one. It creates
 * a fresh adapter on each call and passes in the Gson, so the adapter can resolve its own
 * delegates. Adapters such as OfferTagsDataAdapter and ProductCardAdapter call back into that Gson
 * in their constructors, which can reach this factory again for nested types when it is registered
 * there.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard;

import app.model.product.ProductCard;
import model.PmuCardData;
import model.ProductId;
import model.ProductImage;
import app.model.product.OfferTag;
import app.model.product.OfferTagsData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching uses the exact raw class, so generic arguments are ignored and a subclass of
        // ProductCard, for example, gets no adapter here.
        Class<? super T> rawType = type.getRawType();
        if (rawType == ProductImage.class) {
            return (TypeAdapter<T>) new ProductImageTypeAdapter(gson);
        } else if (rawType == OfferTagsData.class) {
            return (TypeAdapter<T>) new OfferTagsDataAdapter(gson);
        } else if (rawType == PmuCardData.class) {
            return (TypeAdapter<T>) new ProductCardTypeAdapter(gson);
        } else if (rawType == ProductId.class) {
            return (TypeAdapter<T>) new ProductIdTypeAdapter(gson);
        } else if (rawType == OfferTag.class) {
            return (TypeAdapter<T>) new OfferTagAdapter(gson);
        } else if (rawType == ProductCard.class) {
            return (TypeAdapter<T>) new ProductCardAdapter(gson);
        } else {
            // These three page.model classes are matched with the same exact-class test as the
            // branches above.
            if (page.model.KeyValuePair.class == type.getRawType()) {
                return (TypeAdapter<T>) new KeyValuePairTypeAdapter(gson);
            }
            if (page.model.LabelList.class == type.getRawType()) {
                return (TypeAdapter<T>) new LabelListTypeAdapter(gson);
            }
            if (page.model.LabelValuePair.class == type.getRawType()) {
                return (TypeAdapter<T>) new LabelValuePairTypeAdapter(gson);
            }
            // Returning null tells Gson this factory does not handle the type, so Gson moves on to
            // its next factory.
            return null;
        }
    }
}
