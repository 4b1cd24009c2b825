/*
 * Gson type adapter factory that builds a CheckEmailAdapter when the raw type is exactly
 * R7.CheckEmailResponse, and returns null for anything else, including subclasses.
 */
package com.flipkart.rome.datatypes.response.association.checkEmail.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> requestedType = type.getRawType();
    if (R7.CheckEmailResponse.class == type.getRawType()) {
        return (TypeAdapter<T>) new CheckEmailAdapter(gson);
    }
    return null;
  }
}
