/*
 * Converts JSON objects to and from DirectionalAction, mapping its two string members actionType
 * and direction. read fills a fresh instance member by member, ignores unknown names and requires
 * actionType at the end, while direction may be missing or null. write always emits both names in
 * a fixed order, actionType first, and refuses an instance without actionType.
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

import triggers.DirectionalAction;

public final class DirectionalActionAdapter extends TypeAdapter<DirectionalAction> {
  static {
    TypeToken.get(DirectionalAction.class);
  }

  public DirectionalActionAdapter(Gson gson) {

  }

  @Override
  public DirectionalAction read(JsonReader jr) throws IOException {
    if (JsonToken.NULL == jr.peek()) {
      jr.nextNull();
      return null;
    }

    // A non-object value (for example a bare number) is skipped and yields null instead of
    // raising.
    if (JsonToken.BEGIN_OBJECT != jr.peek()) {
      jr.skipValue();
      return null;
    }

    jr.beginObject();
    DirectionalAction instance = new DirectionalAction();
    while (jr.hasNext()) {
      String name = jr.nextName();
      switch (name) {
        case "actionType":
          // Gson's string adapter returns null for a JSON null and turns a boolean or number into
          // its text, so {"actionType":true} stores "true"; a repeated name keeps the last value
          // read.
          instance.actionType = TypeAdapters.STRING.read(jr);
          break;
        case "direction":
          instance.direction = TypeAdapters.STRING.read(jr);
          break;
        default:
          jr.skipValue();
      }
    }

    jr.endObject();
    // Runs after the closing brace, so {"direction":"up"} is fully consumed before it fails.
    if (instance.actionType == null) throw new IOException("actionType cannot be null");
    return instance;
  }

  @Override
  public void write(JsonWriter jw, DirectionalAction instance) throws IOException {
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
    jw.name("direction");
    String direction = instance.direction;
    if (direction != null) {
      TypeAdapters.STRING.write(jw, direction);
    } else {
      // With a writer whose serializeNulls is off, nullValue also drops the pending "direction"
      // name, so the member is omitted rather than written as null.
      jw.nullValue();
    }
    jw.endObject();
  }
}
