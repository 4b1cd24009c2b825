/*
 * Gives Gson the matching adapter for each of the four empty payload types. It compares the
 * token's raw class by identity, so a subclass gets no adapter from here. Any other type returns
 * null, which tells Gson to try its next factory.
 */
package com.flipkart.rome.datatypes.response.feeds.media.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import mediamodel.EmptyPayloadA;
import mediamodel.EmptyPayloadB;
import mediamodel.EmptyPayloadC;
import mediamodel.EmptyPayloadD;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(final Gson gsonContext,
      final TypeToken<T> type) {
    // Each call builds a new adapter. The casts are unchecked because the class test stands in for
    // a generic type match.
    final Class<? super T> rawType = type.getRawType();
    if (rawType == EmptyPayloadD.class) {
      return (TypeAdapter<T>) new EmptyObjectAdapterD(gsonContext);
    }
    else if (rawType == EmptyPayloadC.class) {
      return (TypeAdapter<T>) new EmptyObjectAdapterC(gsonContext);
    }
    else if (rawType == EmptyPayloadB.class) {
      return (TypeAdapter<T>) new EmptyObjectAdapterB(gsonContext);
    }
    else if (rawType == EmptyPayloadA.class) {
      return (TypeAdapter<T>) new EmptyObjectAdapterA(gsonContext);
    }
    return null;
  }
}
