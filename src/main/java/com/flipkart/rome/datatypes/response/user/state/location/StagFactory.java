/*
 * Gson factory that supplies the three location adapters by exact raw class match and returns null
 * for every other type, which lets Gson try its remaining factories.
 */
package com.flipkart.rome.datatypes.response.user.state.location;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.model.product3.EmptyLocation;
import app.model.product3.ItemDetails;
import app.model.product3.ItemWrapper;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The raw class is compared with ==, so subclasses of these models do not match and receive
    // null.
    Class<? super T> rawType = type.getRawType();
    if (rawType == ItemDetails.class) {
      return (TypeAdapter<T>) new LocationAdapter(gson);
    } else if (rawType == EmptyLocation.class) {
      return (TypeAdapter<T>) new EmptyLocationAdapter(gson);
    } else if (rawType == ItemWrapper.class) {
      return (TypeAdapter<T>) new LocationStateAdapter(gson);
    }
    return null;
  }
}
