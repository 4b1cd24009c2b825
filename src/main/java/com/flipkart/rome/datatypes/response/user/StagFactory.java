/*
 * Gson factory for this package. An exact LabelWidget raw type gets an ErrorResponseAdapter, an
 * exact LabelBase gets a MessageResponseAdapter, and any other type returns null so Gson keeps
 * searching. Because the checks use ==, subclasses are not matched.
 */
package com.flipkart.rome.datatypes.response.user;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import app.label.LabelBase;
import app.label.LabelWidget;

public final class StagFactory implements TypeAdapterFactory {

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    if (rawType == LabelWidget.class) {
      return (TypeAdapter<T>) new ErrorResponseAdapter(context);
    } else if (rawType == LabelBase.class) {
      return (TypeAdapter<T>) new MessageResponseAdapter(context);
    }
    return null;
  }

}
