/*
 * Gson factory that returns a new ResponseMetaAdapter only when exactly ResponseMeta is requested.
 * For every other type it returns null, so Gson tries its other factories.
 */
package com.flipkart.rome.datatypes.response.appResource.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == ResponseMeta.class) {
      return (TypeAdapter<T>) new ResponseMetaAdapter(gson);
    }
    return null;
  }
}
