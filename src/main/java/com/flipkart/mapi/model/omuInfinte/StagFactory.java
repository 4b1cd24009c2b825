/*
 * Gson factory for the three omuInfinte model types. It compares the requested raw type against
 * each class and returns a new matching adapter, or returns null so Gson falls through to its
 * other factories. Matching uses class identity, so subclasses are not handled here. Each adapter
 * receives the same Gson, which the content and data adapters use to look up their nested
 * adapters.
 */
package com.flipkart.mapi.model.omuInfinte;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import omu.OmuInfinteContent;
import omu.OmuInfinteContentInfo;
import omu.OmuInfinteData;

public final class StagFactory implements TypeAdapterFactory {
  @Override
public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    if (rawType == OmuInfinteContentInfo.class) {
      return (TypeAdapter<T>) new OmuInfinteContentInfoTypeAdapter(gson);
    }
    if (rawType == OmuInfinteContent.class) {
      return (TypeAdapter<T>) new OmuInfinteContentTypeAdapter(gson);
    }
    if (rawType == OmuInfinteData.class) {
      return (TypeAdapter<T>) new OmuInfinteDataTypeAdapter(gson);
    }
    return null;
  }
}
