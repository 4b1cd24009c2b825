/*
 * Supplies Gson with adapters for ApiRequest and its nested RequestParams, and returns null for
 * every other type.
 */
package com.flipkart.mapi.model.request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.request.ApiRequest;
import app.request.RequestParams;

public final class StagFactory implements TypeAdapterFactory {



  @Override @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // Compared by identity with the raw class, so only these exact types match.
    if (rawType == ApiRequest.class) {
      return (TypeAdapter<T>) new RequestAdapter(gson);
    }

    if (rawType == RequestParams.class) {
      return (TypeAdapter<T>) new ParamsAdapter(gson);
    }

    // A null result tells Gson this factory does not handle the type, and Gson moves on to its
    // other factories.
    return null;
  }

}
