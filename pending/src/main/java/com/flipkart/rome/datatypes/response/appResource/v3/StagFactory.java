package com.flipkart.rome.datatypes.response.appResource.v3;

import json.GsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(GsonContext gson, TypeToken<T> type) {
    // Only the exact ResponseMeta class matches, and every other type returns null.
    Class<? super T> rawType = type.getRawType();
    if (rawType == ResponseMeta.class) {
      return (TypeAdapter<T>) new ResponseMetaAdapter(gson);
    }
    return null;
  }
}
