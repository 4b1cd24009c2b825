/*
 * Gives Gson an adapter for catalog classes by exact raw-class match in an if/else chain:
 * ProductSummary to ProductInfoAdapter, ProductDetails to ProductDetailsAdapter, ProductVariant to
 * ProductInfoTypeAdapter, ProductFlags to ProductFlagsTypeAdapter, CartItem to
 * OfferSummaryTypeAdapter, ExtendedProduct to ExtendedProductAdapter, TitleInfo to
 * ListingInfoTypeAdapter and SavedItem to ProductDescriptionAdapter. Any other type gets null, so
 * Gson asks its next factory.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import app.catalog.CartItem;
import app.catalog.ExtendedProduct;
import app.catalog.ProductDetails;
import app.catalog.ProductFlags;
import app.catalog.ProductSummary;
import app.catalog.ProductVariant;
import app.catalog.SavedItem;
import app.catalog.TitleInfo;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // getRawType drops generic arguments, so a request for List<ProductSummary> has raw type
        // List, matches nothing here, and gets null.
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == ProductSummary.class) {
            // A new adapter is made on each call, and Gson caches it per type token. Its
            // constructor asks the same Gson for nested adapters, among them ProductFlags and
            // CartItem, which this chain also maps.
            return (TypeAdapter<T>) new ProductInfoAdapter(gson);
        } else if (rawType == ProductDetails.class) {
            return (TypeAdapter<T>) new ProductDetailsAdapter(gson);
        } else if (rawType == ProductVariant.class) {
            return (TypeAdapter<T>) new ProductInfoTypeAdapter(gson);
        } else if (rawType == ProductFlags.class) {
            return (TypeAdapter<T>) new ProductFlagsTypeAdapter(gson);
        } else if (rawType == CartItem.class) {
            return (TypeAdapter<T>) new OfferSummaryTypeAdapter(gson);
        } else if (rawType == ExtendedProduct.class) {
            return (TypeAdapter<T>) new ExtendedProductAdapter(gson);
        } else if (rawType == TitleInfo.class) {
            return (TypeAdapter<T>) new ListingInfoTypeAdapter(gson);
        } else if (rawType == SavedItem.class) {
            return (TypeAdapter<T>) new ProductDescriptionAdapter(gson);
        }
        if (app.catalog.ProductDetails.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ProductInfoTypeAdapter2(gson);
        }
        if (app.catalog.ExtendedProduct.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ProductInfoAdapter2(gson);
        }
        if (app.catalog.CartItem.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new CartItemTypeAdapter(gson);
        }
        return null;
    }
}
