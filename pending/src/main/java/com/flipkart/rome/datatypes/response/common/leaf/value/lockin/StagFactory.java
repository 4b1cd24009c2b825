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

/**
 * Maps each listing record class to its adapter by exact raw type. Subclasses and any other type
 * fall through to null, which lets Gson try the next factory.
 */
public final class StagFactory
    implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Every call builds a new adapter instance for the matched type.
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
    return null;
  }
}
