/*
 * Maps ResultWrapper to WishlistResponseTypeAdapter and PagedResult to WishlistDataTypeAdapter.
 * Matching is on the raw class only, so generic parameters are ignored. Every other type gets
 * null, and Gson then tries its other factories.
 */
package com.flipkart.mapi.model.wishlist;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.pagedresult.PagedResult;
import app.pagedresult.ResultWrapper;

/*
 * Wishlist Adapter factory
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {

        Class<? super T> rawType = type.getRawType();

        if (rawType == ResultWrapper.class) {
            return (TypeAdapter<T>) new WishlistResponseTypeAdapter(context);
        } else if (rawType == PagedResult.class) {
            return (TypeAdapter<T>) new WishlistDataTypeAdapter(context);
        }

        return null;
    }
}
