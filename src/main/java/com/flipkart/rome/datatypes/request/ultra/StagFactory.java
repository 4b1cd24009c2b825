/*
 * Gson factory that maps BreadcrumbBatchRequest to EventBatchAdapter and BreadcrumbEvent to
 * EventAdapter by exact raw class. It returns null for other types, so Gson tries its next
 * factory.
 */
package com.flipkart.rome.datatypes.request.ultra;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import ultramodel.BreadcrumbBatchRequest;
import ultramodel.BreadcrumbEvent;

public final class StagFactory implements TypeAdapterFactory {
  public StagFactory() {
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == BreadcrumbBatchRequest.class) {
      // Each call builds a new adapter, and the batch adapter then asks the same context for its
      // event adapter.
      return (TypeAdapter<T>) new EventBatchAdapter(context);
    }
    if (rawType == BreadcrumbEvent.class) {
      return (TypeAdapter<T>) new EventAdapter(context);
    }
    return null;
  }
}
