/*
 * Lets Gson find the hand-written adapters for the Forward, Back, ForResult and Replace argument
 * classes when asked for one of those types.
 */
package com.flipkart.navigation.directions.uri;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the type adapters for the navigation argument classes of this package.
 */
public final class StagFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    // Raw classes are compared with ==, so subclasses do not match, and each call builds a new
    // adapter bound to the given Gson.
    if (rawType == com.flipkart.navigation.directions.uri.Forward.class) {
      return (TypeAdapter<T>) new com.flipkart.navigation.directions.uri.Forward$TypeAdapter(gson);
    }
    if (rawType == com.flipkart.navigation.directions.uri.Back.class) {
      return (TypeAdapter<T>) new com.flipkart.navigation.directions.uri.Back$TypeAdapter(gson);
    }
    if (rawType == com.flipkart.navigation.directions.uri.ForResult.class) {
      return (TypeAdapter<T>) new com.flipkart.navigation.directions.uri.ForResult$TypeAdapter(gson);
    }
    if (rawType == com.flipkart.navigation.directions.uri.Replace.class) {
      return (TypeAdapter<T>) new com.flipkart.navigation.directions.uri.Replace$TypeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
    // other factories.
    return null;
  }
}
