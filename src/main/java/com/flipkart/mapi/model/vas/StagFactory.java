/*
 * Returns the hand-written adapter for VasStoreWidget or StorePageWidget by exact raw-type match,
 * so subclasses are not covered. For every other type it returns null, which tells Gson to try its
 * next factory.
 */
package com.flipkart.mapi.model.vas;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import widget.data.StorePageWidget;
import widget.data.VasStoreWidget;

/*
 * Store Adapter factory
 */
public final class StagFactory implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {

    Class<? super T> rawType = type.getRawType();

    if (rawType == VasStoreWidget.class) {
      return (TypeAdapter<T>) new AllStoresTypeAdapter(context);
    }else if (rawType == StorePageWidget.class) {
      return (TypeAdapter<T>) new StorePageContentTypeAdapter(context);
    }


    return null;
  }
}
