/*
 * Converts JSON objects to and from ActionTypeOnly, whose only mapped member is actionType. read
 * walks the object's members, keeps actionType and skips the rest, then rejects the result if
 * actionType never appeared. write emits exactly that one member and refuses an instance without
 * it.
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

import triggers.ActionTypeOnly;

public final class ActionTypeOnlyAdapter extends TypeAdapter<ActionTypeOnly> {
  static {
    TypeToken.get(ActionTypeOnly.class);
  }

  public ActionTypeOnlyAdapter(Gson gson) {

  }

  @Override
  public ActionTypeOnly read(JsonReader jr) throws IOException {
    // A JSON null is consumed and mapped to a Java null rather than to an empty instance.
    if (JsonToken.NULL == jr.peek()) {
      jr.nextNull();
      return null;
    }

    // Any other non-object value, such as a string or an array, is skipped whole and also yields
    // null, so this shape of bad input does not throw.
    if (JsonToken.BEGIN_OBJECT != jr.peek()) {
      jr.skipValue();
      return null;
    }

    jr.beginObject();
    ActionTypeOnly instance = new ActionTypeOnly();
    while (jr.hasNext()) {
      String name = jr.nextName();
      switch (name) {
        case "actionType":
          instance.actionType = TypeAdapters.STRING.read(jr);
          break;
        default:
          jr.skipValue();
      }
    }

    jr.endObject();
    // Checked only after endObject, so the whole object is consumed first; {"other":1} reads fully
    // and is then rejected.
    if (instance.actionType == null) throw new IOException("actionType cannot be null");
    return instance;
  }

  @Override
  public void write(JsonWriter jw, ActionTypeOnly instance) throws IOException {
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
    jw.endObject();
  }
}
