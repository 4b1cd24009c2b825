/*
 * Gson type adapter factory that supplies no adapters: create reads the raw type but returns null
 * for every request, so Gson falls through.
 */
package com.flipkart.rome.datatypes.common.video;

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
