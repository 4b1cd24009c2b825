/*
 * Gson factory for the onboarding records that returns a new adapter for each of eight record
 * types matched by exact raw class, and null for any other type so Gson falls through to other
 * factories. Each call builds a fresh adapter. When ApplicationAdapter is built, it asks Gson in
 * turn for the adapters of its nested record types. Subclasses of these records are not matched,
 * because the comparison uses ==.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import records.BaseRecord;
import records.ContentRecord;
import records.ExtendedRecord;
import records.FlagRecord;
import records.ListRecord;
import records.OrderRecord;
import records.SimpleRecord;
import records.TagMapRecord;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == ExtendedRecord.class) {
      return (TypeAdapter<T>) new PermissionsConsentAdapter(gson);
    }
    if (rawType == BaseRecord.class) {
      return (TypeAdapter<T>) new ApplicationStatusAdapter(gson);
    }
    if (rawType == TagMapRecord.class) {
      return (TypeAdapter<T>) new RedirectActionAdapter(gson);
    }
    if (rawType == FlagRecord.class) {
      return (TypeAdapter<T>) new CreditOfferTypeAdapter(gson);
    }
    if (rawType == ContentRecord.class) {
      return (TypeAdapter<T>) new AddressAdapter(gson);
    }
    if (rawType == SimpleRecord.class) {
      return (TypeAdapter<T>) new UrlAdapter(gson);
    }
    if (rawType == OrderRecord.class) {
      return (TypeAdapter<T>) new ApplicationAdapter(gson);
    }
    if (rawType == ListRecord.class) {
      return (TypeAdapter<T>) new KycDetailsTypeAdapter(gson);
    }
    return null;
  }
}
