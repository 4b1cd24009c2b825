/*
 * Gives Gson the hand-written adapters for RefereeResponse and ErrorInfo, and declines every other
 * type.
 */
package com.flipkart.mapi.model.referee;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import error2.ErrorInfo;

public final class StagFactory implements TypeAdapterFactory {



  @Override @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // The match is on the exact raw class, so subclasses get no adapter from here.
    if (rawType == RefereeResponse.class) {
      return (TypeAdapter<T>) new RefereeResponseAdapter(gson);
    }

    if (rawType == ErrorInfo.class) {
      return (TypeAdapter<T>) new RefereeMessageAdapter(gson);
    }
    // Returning null lets Gson try its other factories for this type.
    return null;
  }

}
