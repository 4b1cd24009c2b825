package com.flipkart.chat.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Register with a GsonBuilder to use these adapters for the three registration types. Matching is
 * by exact class, so subclasses get null here.
 */
public final class StagFactory
  implements TypeAdapterFactory
{
  // Returns the generated adapter for the requested type, or null for types this factory does not handle
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
  {
    Class<? super T> rawType = typeToken.getRawType();
    if (rawType == ChatRegisterParams.class) {
      // A new adapter is built per call. Gson caches the adapter it gets for each type.
      return (TypeAdapter<T>) new ChatRegisterParams$TypeAdapter(gson);
    }
    if (rawType == ChatRegisterErrorResponse.class) {
      return (TypeAdapter<T>) new ChatRegisterErrorResponse$TypeAdapter(gson);
    }
    if (rawType == ChatRegisterResponse.class) {
      return (TypeAdapter<T>) new ChatRegisterResponse$TypeAdapter(gson);
    }
    return null;
  }
}
