/*
 * Converts JSON objects to and from TriggerAction using only its actionType member. The public
 * type token lets the nudge adapters request the TriggerAction adapter from a Gson instance. read
 * keeps actionType, skips every other member and requires it to be present; write emits just that
 * member.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.trigger;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import triggers.TriggerAction;

public final class SimpleActionAdapter extends TypeAdapter<TriggerAction> {
  /**
   * Used with Gson.getAdapter by the nudge adapters; which adapter that call returns depends on
   * the factories registered with that Gson instance.
   */
  public static final TypeToken<TriggerAction> typeToken = TypeToken.get(TriggerAction.class);

  public SimpleActionAdapter(Gson gson) {

  }

  @Override
  public TriggerAction read(JsonReader jr) throws IOException {
    if (JsonToken.NULL == jr.peek()) {
      jr.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != jr.peek()) {
      jr.skipValue();
      return null;
    }

    jr.beginObject();
    TriggerAction instance = new TriggerAction();
    while (jr.hasNext()) {
      String name = jr.nextName();
      // Only actionType is mapped, so {"actionType":"tap","time":5} reads as an action with
      // actionType "tap" and the time member is dropped.
      switch (name) {
        case "actionType":
          instance.actionType = TypeAdapters.STRING.read(jr);
          break;
        default:
          jr.skipValue();
      }
    }

    jr.endObject();
    // Checked after the object is closed, so an object lacking actionType is consumed in full
    // before the exception.
    if (instance.actionType == null) throw new IOException("actionType cannot be null");
    return instance;
  }

  @Override
  public void write(JsonWriter jw, TriggerAction instance) throws IOException {
    if (instance == null) {
      jw.nullValue();
      return;
    }

    jw.beginObject();
    jw.name("actionType");
    String actionType = instance.actionType;
    if (actionType != null) {
      TypeAdapters.STRING.write(jw, actionType);
    } else {
      // The exception comes after beginObject and the name have been written, so the writer is
      // left with an open object.
      throw new IOException("actionType cannot be null");
    }
    jw.endObject();
  }
}
