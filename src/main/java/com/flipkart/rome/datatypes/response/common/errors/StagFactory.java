/*
 * Registers ErrorResponseAdapter with Gson by exact raw-type match on PairModel. Every other type
 * returns null, so Gson goes on to ask its other factories.
 */
package com.flipkart.rome.datatypes.response.common.errors;

import app.model7.PairModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> rawType = type.getRawType();

    if(rawType == PairModel.class){
      return (TypeAdapter<T>) new ErrorResponseAdapter(gson);
    }

    return null;
  }
}
