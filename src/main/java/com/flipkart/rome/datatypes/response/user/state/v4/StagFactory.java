/*
 * Gson factory that hands out the four v4 state adapters by exact raw class: UserState,
 * AppSettings, VersionedState and AccountBundle. Those adapters fetch their nested adapters from
 * the same Gson, so the AccountBundle, AppSettings and UserState values nested under
 * VersionedState go through the adapters made here when this factory is registered.
 */
package com.flipkart.rome.datatypes.response.user.state.v4;

import user.AccountBundle;
import user.AppSettings;
import user.UserState;
import user.VersionedState;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  public StagFactory() {
  }

  @Override
  public <T> TypeAdapter<T> create(Gson context, final TypeToken<T> typeToken) {
    final Class<? super T> type = typeToken.getRawType();

    if (type == UserState.class) {
      return (TypeAdapter<T>) new UserStateTypeAdapter(context);
    } else if (type == AppSettings.class) {
      return (TypeAdapter<T>) new AppSettingsTypeAdapter(context);
    } else if (type == VersionedState.class) {
      return (TypeAdapter<T>) new VersionedStateTypeAdapter(context);
    } else if (type == AccountBundle.class) {
      return (TypeAdapter<T>) new AccountBundleTypeAdapter(context);
    } else {
      // null lets Gson fall through to its other factories.
      return null; // this factory doesn't support the given type
    }
  }
}
