/*
 * Gson type adapter factory that hands out a new adapter for each of three exact raw request types
 * from videorequests, comparing by class identity in a fixed order. Generic arguments are ignored,
 * and any other type, subclasses included, yields null.
 */
package com.flipkart.rome.datatypes.request.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> requestedType = type.getRawType();
    if (videorequests.AssetRequest.class == type.getRawType()) {
        return (TypeAdapter<T>) new AssetAdapter(gson);
    }
    if (videorequests.UserResponsesRequest.class == type.getRawType()) {
        return (TypeAdapter<T>) new UserResponsesAdapter(gson);
    }
    if (videorequests.AssetIdRequest.class == type.getRawType()) {
        return (TypeAdapter<T>) new AssetIdAdapter(gson);
    }
    return null;
  }
}
