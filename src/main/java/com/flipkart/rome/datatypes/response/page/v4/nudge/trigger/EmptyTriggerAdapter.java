/*
 * Converts EmptyTrigger to and from a JSON object that has no fields. read accepts any object,
 * discards all of its members and returns a fresh EmptyTrigger; write always produces {} for a
 * non-null trigger. The Gson given to the constructor is not stored.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.trigger;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyTriggerAdapter extends TypeAdapter<triggers.EmptyTrigger> {
  static {
    TypeToken.get(triggers.EmptyTrigger.class);
  }

  public EmptyTriggerAdapter(Gson gson) {
  }

  @Override
  public triggers.EmptyTrigger read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();

    // A JSON null is consumed and gives a null trigger.
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }

    // A non-object value such as 5 or [] is skipped and gives null, not an exception.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    triggers.EmptyTrigger view = new triggers.EmptyTrigger();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        // Every member is skipped, so {"a":1} and {} both read as the same empty trigger.
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return view;
  }

  @Override
  public void write(JsonWriter out, triggers.EmptyTrigger view) throws IOException {
    if (view == null) {
      out.nullValue();
      return;
    }
    // Nothing is written between begin and end, so the output is always {}.
    out.beginObject();

    out.endObject();
  }
}
