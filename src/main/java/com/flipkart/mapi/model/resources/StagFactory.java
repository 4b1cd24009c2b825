/*
 * Registers ResourceAdapter for the exact KeyValue class and returns null for any other type.
 */
package com.flipkart.mapi.model.resources;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import resource.KeyValue;

public final class StagFactory implements TypeAdapterFactory {



  @Override @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == KeyValue.class) {
      return (TypeAdapter<T>) new ResourceAdapter(gson);
    }
    // Returning null passes the type on to Gson's other factories.
    return null;
  }

}
