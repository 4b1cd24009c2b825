/*
 * Gson factory that hands out the two lockin adapters by exact raw class: LockinEmptyState gets
 * EmptyStateTypeAdapter and MetaRecord gets LockinStateTypeAdapter.
 */
package com.flipkart.rome.datatypes.response.user.state.lockin;

import app.model.meta.LockinEmptyState;
import app.model.meta.MetaRecord;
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

    if (type == LockinEmptyState.class) {
      return (TypeAdapter<T>) new EmptyStateTypeAdapter(context);
    }
    else if (type == MetaRecord.class) {
      return (TypeAdapter<T>) new LockinStateTypeAdapter(context);
    }
    else {
      // Returning null tells Gson to ask its next factory; subclasses of either model also land
      // here because the match uses ==.
      return null; // this factory doesn't support the given type
    }
  }
}
