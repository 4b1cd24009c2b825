/*
 * Gson factory that returns an OfferTermsResponseTypeAdapter when asked for OfferConfig and null
 * for any other type, which tells Gson to try its next factory. The unchecked cast holds because
 * the raw type was just compared.
 */
package com.flipkart.mapi.model.offerTermsResponse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import offers.OfferConfig;

public final class StagFactory implements TypeAdapterFactory {
  @Override
public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    if (rawType == OfferConfig.class) {
      return (TypeAdapter<T>) new OfferTermsResponseTypeAdapter(gson);
    }
    return null;
  }
}
