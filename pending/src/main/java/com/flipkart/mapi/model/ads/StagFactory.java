package com.flipkart.mapi.model.ads;

import gson.GsonContext;
import gson.TypeAdapter;
import gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(GsonContext gsonContext, TypeToken<T> type) {
        // Handles only ProductListingIdentifier; returning null lets the context try its other
        // factories.
        if (type.getRawType() == ProductListingIdentifier.class) {
            return (TypeAdapter<T>) new ProductListingIdentifierAdapter(gsonContext);
        }
        return null;
    }
}
