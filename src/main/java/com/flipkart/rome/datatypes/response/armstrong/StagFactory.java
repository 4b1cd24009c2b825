/*
 * Routes the two armstrong types to their adapters in Gson. An exact ValueEntry request gets
 * ArmstrongListingAdapter, an exact NumericValue request gets ArmstrongPriceAdapter, and anything
 * else gets null so Gson looks elsewhere. Because ArmstrongListingAdapter asks Gson for its price
 * adapter, registering this factory also routes that nested lookup here.
 */
package com.flipkart.rome.datatypes.response.armstrong;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.data.model.NumericValue;
import app.data.model.ValueEntry;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == ValueEntry.class) {
      return (TypeAdapter<T>) new ArmstrongListingAdapter(gson);
    }
    if (rawType == NumericValue.class) {
      return (TypeAdapter<T>) new ArmstrongPriceAdapter(gson);
    }
    return null;
  }
}
