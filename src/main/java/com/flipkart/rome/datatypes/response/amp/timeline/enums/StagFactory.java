/*
 * Gives Gson a new TimelineEventAdapter when exactly TimelineEvent is requested. For any other
 * type create returns null, so Gson falls through to its other factories.
 */
package com.flipkart.rome.datatypes.response.amp.timeline.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import timeline.TimelineEvent;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == TimelineEvent.class) {
      return (TypeAdapter<T>) new TimelineEventAdapter(gson);
    }
    return null;
  }
}
