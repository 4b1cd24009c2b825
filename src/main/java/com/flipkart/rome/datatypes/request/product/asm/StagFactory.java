/*
 * Gson type adapter factory that builds a new SaleIdAdapter only when the raw type is exactly
 * productmodel.SaleIdRequest; any other type, subclasses included, gets null so Gson tries its
 * next factory.
 */
package com.flipkart.rome.datatypes.request.product.asm;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> requestedType = type.getRawType();
    if (productmodel.SaleIdRequest.class == type.getRawType()) {
        return (TypeAdapter<T>) new SaleIdAdapter(gson);
    }
    return null;
  }
}
