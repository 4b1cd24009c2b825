/*
 * Converts ActionTrigger to and from a JSON object carrying one required string, actionType. The
 * Gson passed to the constructor is not kept, so the adapter holds no state. Reading throws
 * IOException if actionType is absent or null once the object is consumed. Writing throws the same
 * exception when the field is null.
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

public final class ActionTypeAdapter extends TypeAdapter<triggers.ActionTrigger> {
  static {
    TypeToken.get(triggers.ActionTrigger.class);
  }

  public ActionTypeAdapter(Gson gson) {
  }

  @Override
  public triggers.ActionTrigger read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();

    // A JSON null is consumed so the reader moves past it, and null is returned.
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }

    // Arrays, strings and numbers are skipped entirely and result in null.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    triggers.ActionTrigger view = new triggers.ActionTrigger();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "actionType":
          view.actionType = TypeAdapters.STRING.read(in);
          break;
        default:
          // Unrecognised members are discarded along with any nested content.
          in.skipValue();
      }
    }
    in.endObject();
    // Validation follows endObject, so for input such as {"other":1} the whole object is read
    // before failing.
    if (view.actionType == null) {
      throw new IOException("actionType cannot be null");
    }
    return view;
  }

  @Override
  public void write(JsonWriter out, triggers.ActionTrigger view) throws IOException {
    if (view == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // The field name goes out before the null check, so a failure here leaves the writer holding
    // an unfinished object.
    out.name("actionType");
    if (view.actionType != null) {
      TypeAdapters.STRING.write(out, view.actionType);
    } else {
      throw new IOException("actionType cannot be null");
    }

    out.endObject();
  }
}
