/*
 * Supplies Gson with the three recording adapters. create compares the requested raw type by
 * identity with RecordingA, RecordingC and RecordingB, and returns a new adapter for the matching
 * one.
 */
package com.flipkart.rome.datatypes.response.amp.recording.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import recording.RecordingA;
import recording.RecordingB;
import recording.RecordingC;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (rawType == RecordingA.class) {
      return (TypeAdapter<T>) new RecordingAAdapter(gson);
    }
    if (rawType == RecordingC.class) {
      return (TypeAdapter<T>) new RecordingCAdapter(gson);
    }
    if (rawType == RecordingB.class) {
      return (TypeAdapter<T>) new RecordingBAdapter(gson);
    }
    // Null tells Gson this factory does not handle the type, so Gson tries its other factories.
    // Subclasses also land here, because the checks compare exact classes.
    return null;
  }
}
