package com.flipkart.rome.datatypes.response.page.v4.cyvaLor.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import cyvalor.CyvaLorType;

/**
 * Supplies CyvaLorTypeAdapter only for the exact CyvaLorType class. Other types return null so
 * Gson falls through to its next factory.
 */
public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == CyvaLorType.class) {
      return (TypeAdapter<T>) new CyvaLorTypeAdapter(gson);
    }
    return null;
  }
}
