/*
 * Gson factory that hands out this package's summary adapters by exact raw type. ExtendedPageData,
 * EmptySummary, PageBase, ListPageData and PageData each get their own adapter, built with the
 * requesting Gson instance. Any other type, including subclasses of these, gets null, which tells
 * Gson to try its other factories.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.summary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.page3.ExtendedPageData;
import app.model.page3.EmptySummary;
import app.model.page3.PageBase;
import app.model.page3.ListPageData;
import app.model.page3.PageData;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // The comparison uses ==, so only the exact class matches, and each call creates a new
        // adapter instance.
        if (rawType == ExtendedPageData.class) {
            return (TypeAdapter<T>) new ProductSummaryGroupTypeAdapter(gsonContext);
        }
        if (rawType == EmptySummary.class) {
            return (TypeAdapter<T>) new EmptySummaryTypeAdapter(gsonContext);
        }
        if (rawType == PageBase.class) {
            return (TypeAdapter<T>) new ProductSummaryTypeAdapter(gsonContext);
        }
        if (rawType == ListPageData.class) {
            return (TypeAdapter<T>) new OfferSummariesTypeAdapter(gsonContext);
        }
        if (rawType == PageData.class) {
            return (TypeAdapter<T>) new OfferGroupsSummaryTypeAdapter(gsonContext);
        }
        return null;
    }
}
