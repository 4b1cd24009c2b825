/*
 * Acts as a Gson TypeAdapterFactory that hands out the three skip-all-fields adapters by exact raw
 * class. Any other type gets null, which makes Gson fall back to its other factories.
 */
package com.flipkart.rome.datatypes.request.checkout.v5.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.placeholder2.PlaceholderOne;
import app.placeholder2.PlaceholderTwo;
import app.placeholder2.SkipAllFieldsPayloadB;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
    // The == comparisons match only these exact classes, so a subclass falls through to null. Each
    // call builds a new adapter instance.
    Class<? super T> rawType = type.getRawType();
    if (rawType == PlaceholderTwo.class) {
      return (TypeAdapter<T>) new SkipAllFieldsAdapterC(gson);
    }
    if (rawType == PlaceholderOne.class) {
      return (TypeAdapter<T>) new SkipAllFieldsAdapterA(gson);
    }
    if (rawType == SkipAllFieldsPayloadB.class) {
      return (TypeAdapter<T>) new SkipAllFieldsAdapterB(gson);
    }
    return null;
  }
}
