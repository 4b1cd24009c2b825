/*
 * Converts JSON objects to and from TimedAction, which maps a string actionType and an Integer
 * time. read builds the instance from the object's members, skipping unknown names, and fails if
 * actionType is absent; time stays null when missing. write emits actionType then time, and
 * refuses an instance without actionType.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.trigger;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import triggers.TimedAction;

public final class TimedActionAdapter extends TypeAdapter<TimedAction> {
  static {
    TypeToken.get(TimedAction.class);
  }

  public TimedActionAdapter(Gson gson) {

  }

  @Override
  public TimedAction read(JsonReader jr) throws IOException {
    if (JsonToken.NULL == jr.peek()) {
      jr.nextNull();
      return null;
    }

    // Non-object input (for example a bare number such as 5) is skipped and returns null instead
    // of raising.
    if (JsonToken.BEGIN_OBJECT != jr.peek()) {
      jr.skipValue();
      return null;
    }

    jr.beginObject();
    TimedAction instance = new TimedAction();
    while (jr.hasNext()) {
      String name = jr.nextName();
      switch (name) {
        case "actionType":
          instance.actionType = TypeAdapters.STRING.read(jr);
          break;
        case "time":
          // Decoding of the number is delegated to CommonAdapters.INTEGER, so what counts as a
          // valid time value is decided there.
          instance.time = CommonAdapters.INTEGER.read(jr);
          break;
        default:
          jr.skipValue();
      }
    }

    jr.endObject();
    // Checked after the closing brace, so {"time":3} is fully read and then rejected.
    if (instance.actionType == null) throw new IOException("actionType cannot be null");
    return instance;
  }

  @Override
  public void write(JsonWriter jw, TimedAction instance) throws IOException {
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
      throw new IOException("actionType cannot be null");
    }
    jw.name("time");
    Integer time = instance.time;
    if (time != null) {
      CommonAdapters.INTEGER.write(jw, time);
    } else {
      // With serializeNulls off on the writer, this drops the pending "time" name as well, so a
      // missing time is omitted rather than written as null.
      jw.nullValue();
    }
    jw.endObject();
  }
}
