/*
 * Gson type adapter factory that creates a ValidateAssociationTypeAdapter for the exact raw type
 * association.ValidateAssociationRequest and returns null for every other type. A new adapter is
 * built on each matching call.
 */
package com.flipkart.rome.datatypes.request.user.association.validate.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> requestedType = type.getRawType();
    if (association.ValidateAssociationRequest.class == type.getRawType()) {
        return (TypeAdapter<T>) new ValidateAssociationTypeAdapter(gson);
    }
    return null;
  }
}
