/*
 * Gson factory for the layout model. It compares the requested raw type with six model classes and
 * returns a new adapter for the class that matches exactly. Any other type yields null, so Gson
 * moves on to its next factory. Each matching call constructs a fresh adapter, and Gson caches the
 * result per type token.
 */
package com.flipkart.mapi.model.component.layout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import ui.layout.ActionBarConfig;
import layout.LayoutDetails;
import ui.layout.LayoutTree;
import ui.layout.ScreenProperties;
import app.data2.Widget;
import ui.layout.WidgetData2;

@SuppressWarnings("rawtypes")
public final class StagFactory implements TypeAdapterFactory {

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
    // Matching uses ==, so subclasses of these types are not handled here.
    Class<? super T> raw = type.getRawType();

    if (raw == ActionBarConfig.class) {
      return (TypeAdapter<T>) new ActionBarAdapter(context);

    } else if (raw == Widget.class) {
      return (TypeAdapter<T>) new WidgetAdapter(context);

    } else if (raw == LayoutTree.class) {
      return (TypeAdapter<T>) new LayoutAdapter(context);

    } else if (raw == LayoutDetails.class) {
      return (TypeAdapter<T>) new LayoutDetailsAdapter(context);

    } else if (raw == WidgetData2.class) {
      return (TypeAdapter<T>) new DataAdapter(context);

    } else if (raw == ScreenProperties.class) {
      return (TypeAdapter<T>) new ImageAdapter(context);

    } else {
      // not a type we handle
      if (app.data2.Widget.class == type.getRawType()) {
          return (TypeAdapter<T>) new WidgetTypeAdapter(context);
      }
      return null;
    }
  }
}
