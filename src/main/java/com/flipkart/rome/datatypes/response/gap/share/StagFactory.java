/*
 * Gson factory that hands out one adapter for each of the four share model types, matching the raw
 * class exactly so that subclasses fall through. Returning null for any other type lets Gson try
 * its next factory. Each call creates a new adapter instance, which the Gson instance then caches
 * for that type.
 */
package com.flipkart.rome.datatypes.response.gap.share;

import app.model.item.BaseItem;
import app.model.item.ExpandableItem;
import app.model.item.ItemDetails;
import app.model.item.ItemTag;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(final Gson context, final TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    if (ItemTag.class == rawType) {
      return (TypeAdapter<T>) new LayoutParamsAdapter(context);
    } else if (ItemDetails.class == rawType) {
      return (TypeAdapter<T>) new SocialPlatformAdapter(context);
    } else if (BaseItem.class == rawType) {
      return (TypeAdapter<T>) new ShareLinkAdapter(context);
    } else if (ExpandableItem.class == rawType) {
      return (TypeAdapter<T>) new BottomSheetShareAdapter(context);
    } else {
      return null;
    }
  }
}
