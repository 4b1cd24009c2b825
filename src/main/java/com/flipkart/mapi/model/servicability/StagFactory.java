/*
 * Gson factory that hands out the adapters for Product, ServiceabilityRequest and Marketplace.
 * Each call builds a new adapter bound to the requesting Gson.
 */
package com.flipkart.mapi.model.servicability;

import servicemodel.Marketplace;
import servicemodel.Product;
import servicemodel.ServiceabilityRequest;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // The raw class is compared with ==, so a subclass or any other type matches none of the
    // checks.
    Class<? super T> tpy = typeToken.getRawType();
    if (tpy == Product.class) return (TypeAdapter<T>) new ProductTypeAdapter(gson);
    if (tpy == ServiceabilityRequest.class) return (TypeAdapter<T>) new ServiceabilityRequestTypeAdapter(gson);
    if (tpy == Marketplace.class) return (TypeAdapter<T>) new MarketplaceTypeAdapter(gson);
    // Returning null tells Gson that this factory does not handle the type, so Gson tries its
    // other factories.
    return null;
  }
}
