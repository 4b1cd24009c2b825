/*
 * Supplies StoriesWidgetTypeAdapter when Gson asks for exactly WidgetSection, matched by raw class
 * identity; for any other type it returns null so Gson tries other factories.
 */
package com.flipkart.rome.datatypes.response.feeds.widgets;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.sections.WidgetSection;

public final class StagFactory
    implements TypeAdapterFactory {
  @Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    if (rawType == WidgetSection.class) {
      return (TypeAdapter<T>) new StoriesWidgetTypeAdapter(gson);
    }
    return null;
  }
}
