package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.actionprompts;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Exact raw-type matches that cannot overlap, so the mixed if and else-if chain behaves like
    // independent checks. Every call builds a fresh adapter, and an unmatched type returns null
    // for Gson's next factory.
    Class<?> requestedType = type.getRawType();
    if (requestedType == DatabaseSyncCallback.class) {
      return (TypeAdapter<T>) new DatabaseSyncCallbackAdapter(gson);
    }
    if (requestedType == ShareCardRenderer.class) {
      return (TypeAdapter<T>) new TryOnSdkCallbacks(gson);
    }
    else if (requestedType == ActionPrompt.class) {
      return (TypeAdapter<T>) new ActionPromptAdapter(gson);
    }
    else if (requestedType == ServerSyncCallback.class) {
      return (TypeAdapter<T>) new ServerSyncCallbackAdapter(gson);
    }
    return null;
  }
}
