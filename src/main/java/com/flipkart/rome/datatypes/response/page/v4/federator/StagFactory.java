/*
 * Gson factory for this package that returns StyleInfoAdapter for StyleInfo and InsetsAdapter for
 * Insets, matched by exact raw class. It returns null for everything else so Gson can try other
 * factories.
 */
package com.flipkart.rome.datatypes.response.page.v4.federator;

import app.model.geometry.Insets;
import app.model.geometry.StyleInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      Class<? super T> rawType = typeToken.getRawType();
      if (rawType == StyleInfo.class) {
        return (TypeAdapter<T>) new StyleInfoAdapter(gson);
      } else
      if (rawType == Insets.class) {
        return (TypeAdapter<T>) new InsetsAdapter(gson);
      }
    return null;
  }
}
