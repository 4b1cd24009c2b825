/*
 * Gson factory that hands out a VideoRenderableAdapter when the requested raw type is exactly
 * ContentItem. Subtypes are not matched.
 */
package com.flipkart.mapi.model.component.data.renderables.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import content.ContentItem;

final public class StagFactory implements TypeAdapterFactory {

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
    Class<? super T> raw = type.getRawType();

    // Returning null for any other type lets Gson fall through to its next registered factory.
    if (raw == ContentItem.class) {
      return (TypeAdapter<T>) new VideoRenderableAdapter(context);
    } else {
      // not a type we handle
      return null;
    }
  }
}
