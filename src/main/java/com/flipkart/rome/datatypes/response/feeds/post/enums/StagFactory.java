/*
 * Supplies StagEmptyAdapter to Gson for EmptyEnumModel and declines every other type. The raw type
 * must equal EmptyEnumModel exactly, so subclasses are declined too. Returning null lets Gson try
 * its other factories.
 */
package com.flipkart.rome.datatypes.response.feeds.post.enums;

import enummodels.EmptyEnumModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson context,
      TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType != EmptyEnumModel.class) {
      return null;
    }
    return (TypeAdapter<T>) new StagEmptyAdapter(context);
  }
}
