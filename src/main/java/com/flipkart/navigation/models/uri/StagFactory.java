/*
 * Gson TypeAdapterFactory that maps six model classes to their own adapters by exact comparison of
 * the requested raw type. Each call builds a new adapter and gives it the Gson instance, so the
 * adapter can look up its nested adapters. Any other type, subclasses included, gets null, which
 * tells Gson to try its next factory.
 */
package com.flipkart.navigation.models.uri;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

/**
 * TypeAdapterFactory for providing internal GsonTypeAdapters.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      // Because the match is exact, URINode is picked up by its own check and not by this
      // BaseURIData check.
      if (type.getRawType() == BaseURIData.class) {
          return (TypeAdapter<T>) new BaseURIData$TypeAdapter(gson);
      }
      if (type.getRawType() == URLRouteConfig.class) {
          return (TypeAdapter<T>) new URLRouteConfig$TypeAdapter(gson);
      }
      if (type.getRawType() == URINode.class) {
          return (TypeAdapter<T>) new URINode$TypeAdapter(gson);
      }
      if (type.getRawType() == URISegment.class) {
          return (TypeAdapter<T>) new URISegment$TypeAdapter(gson);
      }
      if (type.getRawType() == PathData.class) {
          return (TypeAdapter<T>) new PathData$TypeAdapter(gson);
      }
      if (type.getRawType() == URLMeta.class) {
          return (TypeAdapter<T>) new URLMeta$TypeAdapter(gson);
      }
    return null;
  }
}
