/*
 * Supplies VersionTypeAdapter only when Gson asks for exactly AppVersionInfo, and returns null for
 * every other type so Gson falls back to its remaining factories.
 */
package com.flipkart.mapi.model.widgetlayout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import varys.metadata.AppVersionInfo;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {

    Class<? super T> rawType = type.getRawType();

    if (rawType == AppVersionInfo.class) {
      return (TypeAdapter<T>) new VersionTypeAdapter(context);
    }

    return null;
  }

}
