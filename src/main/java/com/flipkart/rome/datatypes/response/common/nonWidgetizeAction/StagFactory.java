/*
 * A Gson TypeAdapterFactory that hands out the MethodAction, SlotAction, UrlAction and
 * PayloadAction adapters, matching the exact raw class of the requested type and building a fresh
 * adapter on each create call.
 */
package com.flipkart.rome.datatypes.response.common.nonWidgetizeAction;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class StagFactory implements TypeAdapterFactory {
  
  @Override
  public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();

    if (rawType == actiondata.MethodAction.class) {
      return (TypeAdapter<T>) new MethodActionAdapter(gson);
    }

    if (rawType == actiondata.SlotAction.class) {
      return (TypeAdapter<T>) new SlotActionAdapter(gson);
    }

    if (rawType == actiondata.UrlAction.class) {
      return (TypeAdapter<T>) new UrlActionAdapter(gson);
    }

    if (rawType == actiondata.PayloadAction.class) {
      return (TypeAdapter<T>) new PayloadActionAdapter(gson);
    }

    // Returning null tells Gson this factory does not handle the type, so Gson tries its other
    // factories; subclasses of the four classes also end up here because matching uses ==.
    return null;
  }

}
