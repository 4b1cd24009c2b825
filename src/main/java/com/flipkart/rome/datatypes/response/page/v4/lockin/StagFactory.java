/*
 * Gson factory that picks one of this package's hand-written adapters by matching the requested
 * type's raw class against a fixed set of model classes. A type it does not recognise yields null,
 * so Gson goes on to its other factories. Each matching call constructs a fresh adapter, and that
 * adapter looks up its own delegates from the same Gson instance. This lets adapters such as
 * HeaderDataModelAdapter obtain their nested adapters through this same factory.
 */
package com.flipkart.rome.datatypes.response.page.v4.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import varys.model.BannerDataModel;
import varys.model.ContentDataModel;
import varys.model.HeaderDataModel;
import varys.model.ActionDataModel;
import varys.model.SectionListModel;
import varys.model.SummaryDataModel;
import varys.model.WidgetDataHolder;
import varys.model.WidgetDataModel;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
    // The comparison uses == on the raw class. A subclass of a model type therefore matches none
    // of these branches, and any type arguments are ignored.
    Class<? super T> rawType = type.getRawType();
    if (rawType == WidgetDataHolder.class) {
      return (TypeAdapter<T>) new WidgetDataHolderAdapter(gson);
    }
    if (rawType == WidgetDataModel.class) {
      return (TypeAdapter<T>) new WidgetDataModelAdapter(gson);
    }
    if (rawType == SectionListModel.class) {
      return (TypeAdapter<T>) new SectionListModelAdapter(gson);
    }
    if (rawType == ActionDataModel.class) {
      return (TypeAdapter<T>) new ActionDataModelAdapter(gson);
    }
    if (rawType == ContentDataModel.class) {
      return (TypeAdapter<T>) new ContentDataModelAdapter(gson);
    }
    if (rawType == SummaryDataModel.class) {
      return (TypeAdapter<T>) new SummaryDataModelAdapter(gson);
    }
    if (rawType == HeaderDataModel.class) {
      return (TypeAdapter<T>) new HeaderDataModelAdapter(gson);
    }
    if (rawType == BannerDataModel.class) {
      return (TypeAdapter<T>) new BannerDataModelAdapter(gson);
    }
    if (varys.model.WidgetDataModel.class == type.getRawType()) {
        return (TypeAdapter<T>) new WidgetDataModelTypeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type.
    return null;
  }
}
