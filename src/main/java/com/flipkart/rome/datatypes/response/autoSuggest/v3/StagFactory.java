/*
 * Gson type adapter factory resolving three exact raw types from app.payload to newly built
 * adapters. For example, a request for app.payload.Section yields a WordSuggestionAdapter. The
 * tests run in order by class identity, and unmatched types return null.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> requestedType = type.getRawType();
    if (app.payload.ItemInfo.class == type.getRawType()) {
        return (TypeAdapter<T>) new SuggestionAdapter(gson);
    }
    if (app.payload.PageGroup.class == type.getRawType()) {
        return (TypeAdapter<T>) new AutoSuggestResponseAdapter(gson);
    }
    if (app.payload.Section.class == type.getRawType()) {
        return (TypeAdapter<T>) new WordSuggestionAdapter(gson);
    }
    return null;
  }
}
