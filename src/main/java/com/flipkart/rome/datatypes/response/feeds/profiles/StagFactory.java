/*
 * Hands Gson the WidgetBase or FlaggedWidget adapter; returning null for any other type lets Gson
 * try its next factory.
 */
package com.flipkart.rome.datatypes.response.feeds.profiles;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.widget.FlaggedWidget;
import app.widget.WidgetBase;

public final class StagFactory
    implements TypeAdapterFactory {
  @Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    // Matching uses == on the raw class, so subclasses of either type are not handled here; each
    // call builds a new adapter instance.
    if (rawType == WidgetBase.class) {
      return (TypeAdapter<T>) new ProfileTypeAdapter(gson);
    }
    if (rawType == FlaggedWidget.class) {
      return (TypeAdapter<T>) new VerifiedProfileTypeAdapter(gson);
    }
    return null;
  }
}
