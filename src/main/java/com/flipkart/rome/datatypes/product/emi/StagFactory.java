/*
 * Gson factory that hands out a new EmiBankAdapter, EmiTenureAdapter or EmiEmptyAdapter when the
 * requested raw type is exactly ResultPayload, PerformanceMetrics or EmiEmptyOption.
 */
package com.flipkart.rome.datatypes.product.emi;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.metrics.EmiEmptyOption;
import app.metrics.PerformanceMetrics;
import app.metrics.ResultPayload;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    @SuppressWarnings("unchecked")
    TypeAdapter<T> typeAdapter;

    Class<? super T> rawType = type.getRawType();
    if (rawType == ResultPayload.class) {
      typeAdapter = (TypeAdapter<T>) new EmiBankAdapter(gson);
    } else if (rawType == PerformanceMetrics.class) {
      typeAdapter = (TypeAdapter<T>) new EmiTenureAdapter(gson);
    } else if (rawType == EmiEmptyOption.class) {
      typeAdapter = (TypeAdapter<T>) new EmiEmptyAdapter(gson);
    }  else {
      // Returning null tells Gson that this factory does not handle the type, so Gson asks the
      // next registered factory. Subclasses also end up here, because the match compares classes
      // by identity.
      typeAdapter = null;
    }

    return typeAdapter;
  }
}
