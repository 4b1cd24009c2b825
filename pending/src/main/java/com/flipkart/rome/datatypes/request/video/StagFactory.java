package com.flipkart.rome.datatypes.request.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Every branch is an exact raw-type match, so reordering them changes nothing. A new adapter
    // is built on each call and unmatched types return null.
    Class<?> requestedType = type.getRawType();
    if (requestedType == ServerSyncCallback.class) {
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
