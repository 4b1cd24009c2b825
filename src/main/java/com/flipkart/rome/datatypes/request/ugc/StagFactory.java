/*
 * Gson type adapter factory that provides no adapters: create inspects the raw type yet returns
 * null for every request, deferring to other factories.
 */
package com.flipkart.rome.datatypes.request.ugc;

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
