/*
 * A Gson factory that supplies the hand-written adapters for AnalyticData and PageTypeUtils. It
 * matches on the exact raw class, so subclasses are not covered. For any other type it returns
 * null, which tells Gson to try its next factory.
 */
package com.flipkart.shopsy.analytics;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> typeToken) {
        final Class<? super T> rawType = typeToken.getRawType();
        if (rawType == AnalyticData.class) {
            return (TypeAdapter<T>) new AnalyticDataTypeAdapter(gsonContext);
        } else if (rawType == PageTypeUtils.class) {
            return (TypeAdapter<T>) new PageTypeUtilsTypeAdapter(gsonContext);
        }
        return null;
    }
}
