/*
 * Gson factory for this package that matches exact raw classes. ContactPair gets a MapDataAdapter,
 * AddressEmpty an AddressEmptyAdapter and ProfileData an AddressAdapter, each built with the
 * calling Gson so that nested lookups resolve through it. Any other type returns null, and Gson
 * falls through to its next factory.
 */
package com.flipkart.rome.datatypes.response.user.address;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import network.AddressEmpty;
import app.network.model.ContactPair;
import app.network.model.ProfileData;

public final class StagFactory implements TypeAdapterFactory {

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    if (rawType == ContactPair.class) {
      return (TypeAdapter<T>) new MapDataAdapter(context);
    } else if (rawType == AddressEmpty.class) {
      return (TypeAdapter<T>) new AddressEmptyAdapter(context);
    } else if (rawType == ProfileData.class) {
      // Building an AddressAdapter calls context.getAdapter for ContactPair. When this factory is
      // registered, that request lands on the first branch above.
      return (TypeAdapter<T>) new AddressAdapter(context);
    }
    return null;
  }

}
