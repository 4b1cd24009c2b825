/*
 * Gson factory that supplies a ReferralDataAdapter for StringPair and returns null for every other
 * type, so Gson falls through to its next factory.
 */
package com.flipkart.rome.datatypes.request.reseller;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.model10.StringPair;

public final class StagFactory implements TypeAdapterFactory {
  public StagFactory() {
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // The check is on the exact raw class, so subclasses of StringPair are not matched.
    if (rawType == StringPair.class) {
      return (TypeAdapter<T>) new ReferralDataAdapter(context);
    }
    return null;
  }
}
