/*
 * Gson TypeAdapterFactory that hands out this package's adapters for eight state types, matched by
 * exact raw class. Each call builds a new adapter bound to the given Gson. For any other type it
 * returns null, which Gson takes as a signal to ask its next factory.
 */
package com.flipkart.shopsy.redux.state;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The checks below compare with ==, so subclasses of these types are not matched and fall
    // through to null.
    Class<? super T> rawType = type.getRawType();
    if (rawType == CheckoutErrorInfo.class) {
      return (TypeAdapter<T>) new CheckoutErrorInfoTypeAdapter(gson);
    }
    if (rawType == AppState.class) {
      return (TypeAdapter<T>) new AppStateTypeAdapter(gson);
    }
    if (rawType == ActivityFlags.class) {
      return (TypeAdapter<T>) new ActivityFlagsTypeAdapter(gson);
    }
    if (rawType == CheckoutState.class) {
      return (TypeAdapter<T>) new CheckoutStateTypeAdapter(gson);
    }
    if (rawType == ModuleAction.class) {
      return (TypeAdapter<T>) new ModuleActionTypeAdapter(gson);
    }
    if (rawType == ScreenState.class) {
      return (TypeAdapter<T>) new ScreenStateTypeAdapter(gson);
    }
    if (rawType == DeepLinkAction.class) {
      return (TypeAdapter<T>) new DeepLinkActionTypeAdapter(gson);
    }
    if (rawType == DataGovernanceState.class) {
      return (TypeAdapter<T>) new DataGovernanceStateTypeAdapter(gson);
    }
    return null;
  }
}
