/*
 * Gson TypeAdapterFactory that chooses a hand-written adapter by the requested raw type. It
 * compares classes exactly and returns null for any type it does not handle, so Gson moves on to
 * its other factories.
 */
package com.flipkart.rome.datatypes.request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import requests.ChildrenRequest;
import requests.ContentProviderRequest;
import requests.ContentRequest;
import requests.ProductRequest;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Exact class equality is used, so subclasses of these request types fall through to null.
    Class<? super T> rawType = type.getRawType();

    if (rawType == ChildrenRequest.class) {
      // A new adapter is built on each call. Gson caches the adapter it gets for a type token, so
      // this normally runs once per type.
      return (TypeAdapter<T>) new ChildrenRequestAdapter(gson);
    }

    if (rawType == ContentRequest.class) {
      return (TypeAdapter<T>) new ContentRequestAdapter(gson);
    }

    if (rawType == ProductRequest.class) {
      return (TypeAdapter<T>) new ProductRequestAdapter(gson);
    }

    if (rawType == ContentProviderRequest.class) {
      return (TypeAdapter<T>) new ContentProviderRequestAdapter(gson);
    }

    if (app.data.ExtendedProfile.class == type.getRawType()) {
        return (TypeAdapter<T>) new ProductRequestTypeAdapter(gson);
    }
    if (app.data.UserProfile.class == type.getRawType()) {
        return (TypeAdapter<T>) new WidgetRequestTypeAdapter(gson);
    }
    return null;
  }
}
