/*
 * Tells Gson which adapter to use for each of three types in this package. The requested raw type
 * is compared by identity, and each call builds a new adapter. Unmatched types get null so Gson
 * consults its other factories.
 */
package com.flipkart.rome.datatypes.request.marketplace;

import app.model.marketplace.EmptyMarketplaceContext;
import app.model.marketplace.MarketplaceRequest;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The raw type is read once here for the first two checks. The last check reads it again,
        // which gives the same class.
        Class<? super T> $type = type.getRawType();
        if ($type == MarketplaceRequest.class) return (TypeAdapter<T>) new MarketplaceRequestAdapter(gson);
        if ($type == EmptyMarketplaceContext.class) return (TypeAdapter<T>) new EmptyMarketplaceContextAdapter(gson);
        // EmptyHolder is mapped to MarketplaceAdapter. Its class identity does not overlap the
        // earlier checks, so the order of the checks does not change the result.
        if (app.placeholder3.EmptyHolder.class == type.getRawType()) {
            return (TypeAdapter<T>) new MarketplaceAdapter(gson);
        }
        return null;
    }
}
