/*
 * Routes Gson lookups for four layout model classes to their adapters: ProductModel to
 * LayoutTypeAdapter, SizeModel to ImageLayoutAdapter, ProductTag to ActionBarConfigAdapter and
 * EmptyLayout to EmptyLayoutAdapter. Matching uses == on the raw class, so subclasses fall
 * through, and any other type gets null, so Gson tries its next factory.
 */
package com.flipkart.rome.datatypes.response.page.v4.layout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import model.product.EmptyLayout;
import model.product.ProductModel;
import model.product.ProductTag;
import model.product.SizeModel;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == ProductModel.class) {
      return (TypeAdapter<T>) new LayoutTypeAdapter(gson);
    }
    if (rawType == SizeModel.class) {
      return (TypeAdapter<T>) new ImageLayoutAdapter(gson);
    }
    if (rawType == ProductTag.class) {
      return (TypeAdapter<T>) new ActionBarConfigAdapter(gson);
    }
    if (rawType == EmptyLayout.class) {
      return (TypeAdapter<T>) new EmptyLayoutAdapter(gson);
    }
    return null;
  }
}
