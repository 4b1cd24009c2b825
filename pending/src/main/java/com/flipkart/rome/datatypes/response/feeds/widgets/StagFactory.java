package com.flipkart.rome.datatypes.response.feeds.widgets;

import com.google.gson.reflect.TypeToken;

import jsonbind.GsonContext;
import jsonbind.TypeAdapter;
import jsonbind.TypeAdapterFactory;

import app.sections.WidgetSection;

public final class StagFactory
    implements TypeAdapterFactory {
  @Override public <T> TypeAdapter<T> create(final GsonContext gson, final TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    // Only the exact WidgetSection class gets StoriesWidgetTypeAdapter; every other type,
    // subclasses included, yields null.
    if (rawType == WidgetSection.class) {
      return (TypeAdapter<T>) new StoriesWidgetTypeAdapter(gson);
    }
    return null;
  }
}
