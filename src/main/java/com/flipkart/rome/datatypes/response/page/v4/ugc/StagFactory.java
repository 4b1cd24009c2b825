/*
 * Maps five request classes to their hand-written Gson adapters, so a Gson built with this factory
 * uses those adapters for them instead of reflection. Matching is by exact raw class, so a
 * subclass of any of them gets no adapter here.
 */
package com.flipkart.rome.datatypes.response.page.v4.ugc;

import app.request2.ItemRequest;
import app.request2.ItemsRequest;
import app.request2.OffersRequest;
import app.request2.OptionsRequest;
import app.request2.ProductRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Each call builds a fresh adapter around the given Gson, which the adapter then uses to
        // look up its component adapters.
        Class<? super T> rawType = type.getRawType();
        if (rawType == ItemsRequest.class) {
            return (TypeAdapter<T>) new UgcReviewValueTypeAdapter(gson);
        } else if (rawType == ItemRequest.class) {
            return (TypeAdapter<T>) new UgcGenericComponentsAdapter(gson);
        } else if (rawType == OffersRequest.class) {
            return (TypeAdapter<T>) new UgcVideoReviewValueTypeAdapter(gson);
        } else if (rawType == OptionsRequest.class) {
            return (TypeAdapter<T>) new UgcRenderableComponentsAdapter(gson);
        } else if (rawType == ProductRequest.class) {
            return (TypeAdapter<T>) new UgcFeatureComponentsAdapter(gson);
        }
        // Returning null tells Gson that this factory does not handle the type, so Gson asks its
        // other factories.
        return null;
    }
}
