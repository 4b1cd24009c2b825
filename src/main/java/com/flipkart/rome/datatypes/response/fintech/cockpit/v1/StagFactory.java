/*
 * Gson factory that returns a new AccountStateAdapter for SessionInfo and null for every other
 * type, so Gson goes on to other factories. Because raw types are compared with ==, subclasses of
 * SessionInfo are not matched.
 */
package com.flipkart.rome.datatypes.response.fintech.cockpit.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.session.SessionInfo;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == SessionInfo.class) {
      return (TypeAdapter<T>) new AccountStateAdapter(gson);
    }
    return null;
  }
}
