/*
 * Gson factory that returns a new BrowseCartTypeAdapter when PageData is requested and null for
 * every other type, which lets Gson try its other factories.
 */
package com.flipkart.rome.datatypes.response.cart.browse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.page.PageData;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> typeToken) {
    // The raw type is compared with ==, so only PageData itself matches and subclasses of PageData
    // do not.
    if(typeToken.getRawType() == PageData.class) {
      return (TypeAdapter<T>) new BrowseCartTypeAdapter(gsonContext);
    }
    return null;
  }
}
