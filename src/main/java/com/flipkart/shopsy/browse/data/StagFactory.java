/*
 * A Gson TypeAdapterFactory that hands out a dedicated adapter for each of four browse data
 * classes, matched by exact raw type, so subclasses are not matched.
 */
package com.flipkart.shopsy.browse.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == ProductDataState.class) {
      return (TypeAdapter<T>) new ProductDataStateTypeAdapter(gson);
    }
    if (rawType == LayoutData2.class) {
      return (TypeAdapter<T>) new LayoutDataTypeAdapter(gson);
    }
    if (rawType == FilterDataState.class) {
      return (TypeAdapter<T>) new FilterDataStateTypeAdapter(gson);
    }
    if (rawType == BrowseParams.class) {
      return (TypeAdapter<T>) new BrowseParamsTypeAdapter(gson);
    }
    // Null tells Gson this factory does not handle the type, so Gson uses its other factories.
    return null;
  }
}
