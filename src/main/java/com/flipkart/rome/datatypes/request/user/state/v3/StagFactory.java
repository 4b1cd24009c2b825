/*
 * Gson type adapter factory that supplies no adapters: create reads the raw type but always
 * returns null, leaving every type to Gson's other factories.
 */
package com.flipkart.rome.datatypes.request.user.state.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> requestedType = type.getRawType();
    return null;
  }
}
