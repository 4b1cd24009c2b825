/*
 * Gson TypeAdapterFactory that hands out this package's widget adapters by comparing the requested
 * raw type with five response classes.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.widget;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import app.model.response.CollectionResponse;
import app.model.response.DataResponse;
import app.model.response.DetailResponse;
import app.model.response.ItemResponse;
import app.model.response.ListResponse;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {

    // Only the raw type is compared, so generic parameters play no part, and == means a subclass
    // of a listed class does not match.
    Class<? super T> rawType = type.getRawType();

    // Each call builds a new adapter bound to the given context; for example, a request for
    // DataResponse yields a ContainerWidgetAdapter.
    if (rawType == DataResponse.class) {
      return (TypeAdapter<T>) new ContainerWidgetAdapter(context);
    } else if (rawType == CollectionResponse.class) {
      return (TypeAdapter<T>) new WidgetTypeAdapter(context);
    } else if (rawType == DetailResponse.class) {
      return (TypeAdapter<T>) new TitleWidgetAdapter(context);
    } else if (rawType == ItemResponse.class) {
      return (TypeAdapter<T>) new SubTitleWidgetAdapter(context);
    } else if (rawType == ListResponse.class) {
      return (TypeAdapter<T>) new FilterWidgetAdapter(context);
    }
    // Returning null tells Gson that this factory does not handle the type, so Gson moves on to
    // its other factories.
    return null;
  }
}
