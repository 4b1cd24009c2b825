package com.flipkart.rome.datatypes.response.action;

import jsonbind.GsonContext;
import jsonbind.TypeAdapter;
import jsonbind.TypeAdapterFactory;

import actionmodel.ActionConstraint;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies ActionInfoAdapter only for exactly ActionConstraint. Any other type gets null, meaning
 * no adapter from here.
 */
public final class StagFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked") 
  public <T> TypeAdapter<T> create(GsonContext context, TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    if (rawType == ActionConstraint.class) {
      return (TypeAdapter<T>) (TypeAdapter) new ActionInfoAdapter(context);
    }
    return null;
  }
}
