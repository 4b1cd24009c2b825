/*
 * Registers hand-written Gson adapters by exact raw-type identity, so subclasses are not matched.
 * AnalyticsTrackingData gets WidgetItemValueTypeAdapter and app.model8.Tracking gets
 * TrackingTypeAdapter. Any other type yields null, so Gson tries its remaining factories.
 */
package com.flipkart.mapi.model.customwidgetitemvalue;

import app.tracking4.AnalyticsTrackingData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    if (typeToken.getRawType() == AnalyticsTrackingData.class) {
      return (TypeAdapter<T>) new WidgetItemValueTypeAdapter(gson);
    }
    if (app.model8.Tracking.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new TrackingTypeAdapter(gson);
    }
    return null;
  }
}
