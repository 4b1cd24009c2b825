/*
 * Gson factory that matches the requested raw type against three model classes and returns the
 * matching adapter, built with the calling Gson. Any other type gets null, which tells Gson to try
 * its other factories.
 */
package com.flipkart.mapi.model.ads;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
        if (type.getRawType() == ProductListingIdentifier.class) {
            return (TypeAdapter<T>) new ProductListingIdentifierAdapter(gsonContext);
        }
        if (ads.AdsResponse.class == type.getRawType()) {
            return (TypeAdapter<T>) new AdsResponseTypeAdapter(gsonContext);
        }
        if (ads.ProductAdsResponse.class == type.getRawType()) {
            return (TypeAdapter<T>) new ProductAdsResponseTypeAdapter(gsonContext);
        }
        return null;
    }
}
