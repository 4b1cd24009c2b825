/*
 * Gson type adapter factory mapping two exact raw types from bookmarkrequests to newly built
 * adapters, for example a BookmarkRequest type gets a BookmarkAdapter; unmatched types return null
 * so Gson keeps searching.
 */
package com.flipkart.rome.datatypes.request.video.bookmark;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> requestedType = type.getRawType();
    if (bookmarkrequests.EmptyBookmarkRequest.class == type.getRawType()) {
        return (TypeAdapter<T>) new EmptyBookmarkAdapter(gson);
    }
    if (bookmarkrequests.BookmarkRequest.class == type.getRawType()) {
        return (TypeAdapter<T>) new BookmarkAdapter(gson);
    }
    return null;
  }
}
