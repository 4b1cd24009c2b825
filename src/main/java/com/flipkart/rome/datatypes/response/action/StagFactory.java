/*
 * Gson factory that returns ActionInfoAdapter for ActionConstraint and declines every other type.
 */
package com.flipkart.rome.datatypes.response.action;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import actionmodel.ActionConstraint;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked") 
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    // Compares the exact raw class, so subclasses get null, which leaves Gson to try its other
    // factories.
    if (rawType == ActionConstraint.class) {
      return (TypeAdapter<T>) (TypeAdapter) new ActionInfoAdapter(context);
    }
    return null;
  }
}
