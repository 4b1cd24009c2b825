package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Each branch compares the raw type by identity, so generic arguments are ignored and the
    // mixed if/else-if chain gives the same result in any order. A new adapter is built on every
    // call.
    Class<?> requestedType = type.getRawType();
    if (requestedType == Card.class) {
      return (TypeAdapter<T>) new CardAdapter(gson);
    }
    else if (requestedType == ServerSyncCallback.class) {
      return (TypeAdapter<T>) new ServerSyncCallbackAdapter(gson);
    }
    else if (requestedType == DatabaseSyncCallback.class) {
      return (TypeAdapter<T>) new DatabaseSyncCallbackAdapter(gson);
    }
    if (requestedType == ShareCardRenderer.class) {
      return (TypeAdapter<T>) new TryOnSdkCallbacks(gson);
    }
    return null;
  }
}
