/*
 * Gson factory that maps a type's raw class to a newly built adapter. RangeRecord gets
 * RangeTypeAdapter, TextRecord gets TextBlockTypeAdapter, ExtendedRecord gets BadgeTypeAdapter and
 * MediaRecord gets RewardItemTypeAdapter. CollectionRecord, ComplexRecord, LabelRecord and several
 * lockin and reward classes get their own adapters. Checks run in order and the first match wins.
 * Any other type gets null, so Gson keeps searching its other factories.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.listing.CollectionRecord;
import app.listing.ComplexRecord;
import app.listing.ExtendedRecord;
import app.listing.LabelRecord;
import app.listing.MediaRecord;
import app.listing.RangeRecord;
import app.listing.TextRecord;
import com.google.gson.reflect.TypeToken;

public final class StagFactory
    implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the raw class is compared, so generic parameters are ignored. The comparison is exact
    // equality, so subclasses of these classes are not matched.
    Class<? super T> rawType = type.getRawType();
    if (rawType == RangeRecord.class) {
      return (TypeAdapter<T>) new RangeTypeAdapter(gson);
    }
    if (rawType == TextRecord.class) {
      return (TypeAdapter<T>) new TextBlockTypeAdapter(gson);
    }
    if (rawType == ExtendedRecord.class) {
      return (TypeAdapter<T>) new BadgeTypeAdapter(gson);
    }
    if (rawType == CollectionRecord.class) {
      return (TypeAdapter<T>) new CollectionTypeAdapter(gson);
    }
    if (rawType == MediaRecord.class) {
      return (TypeAdapter<T>) new RewardItemTypeAdapter(gson);
    }

    if (rawType == ComplexRecord.class) {
      return (TypeAdapter<T>) new ComplexTypeAdapter(gson);
    }

    if (rawType == LabelRecord.class) {
      return (TypeAdapter<T>) new LabelTypeAdapter(gson);
    }
    if (lockin.Range.class == type.getRawType()) {
        return (TypeAdapter<T>) new LockinRangeAdapter(gson);
    }
    if (lockin.Reward.class == type.getRawType()) {
        return (TypeAdapter<T>) new LockinCountAdapter(gson);
    }
    if (lockin.SelectedOptionItem.class == type.getRawType()) {
        return (TypeAdapter<T>) new LockinBadgeAdapter(gson);
    }
    if (lockin.CoinFaq.class == type.getRawType()) {
        return (TypeAdapter<T>) new LockinTextAdapter(gson);
    }
    if (reward.Reward2.class == type.getRawType()) {
        return (TypeAdapter<T>) new LockinCardTypeAdapter(gson);
    }
    if (lockin.LockinItem.class == type.getRawType()) {
        return (TypeAdapter<T>) new LockinItemAdapter(gson);
    }
    if (reward.RenderableComponent.class == type.getRawType()) {
        return (TypeAdapter<T>) new LockinItemTypeAdapter(gson);
    }
    // Returning null tells Gson this factory has no adapter for the type.
    return null;
  }
}
